package app.session;

import androidx.compose.foundation.gestures.PressGestureScope;

/**
 * Adds no members to PressGestureScope; ContinuationWorker casts its receiver to it.
 */
public interface StateListener extends PressGestureScope {}
