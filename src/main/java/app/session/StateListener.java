package app.session;

import scope.BaseScope;

/**
 * Adds no members to BaseScope; ContinuationWorker casts its receiver to it.
 */
public interface StateListener extends BaseScope {}
