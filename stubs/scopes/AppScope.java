// Stands in for kotlinx.coroutines' ContextScope under a renamed name: the scope CoroutineScope(context) makes.
package scopes;

import dispatch.ContextScope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AppScope implements ContextScope {
    private final CoroutineContext context;

    public AppScope(CoroutineContext context) {
        this.context = CoroutineScopeKt.CoroutineScope(context).getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
