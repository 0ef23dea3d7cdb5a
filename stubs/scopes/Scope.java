// Stands in for kotlinx.coroutines.CoroutineScope under a renamed name.
package scopes;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
