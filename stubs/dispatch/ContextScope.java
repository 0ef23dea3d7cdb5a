// Stands in for kotlinx.coroutines' ContextScope (a scope over a context) under a renamed name.
package dispatch;

import scopes.Scope;

public interface ContextScope extends Scope {
}
