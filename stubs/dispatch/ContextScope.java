// Stands in for kotlinx.coroutines' ContextScope (a scope over a context) under a renamed name.
package dispatch;

import kotlinx.coroutines.CoroutineScope;

public interface ContextScope extends CoroutineScope {
}
