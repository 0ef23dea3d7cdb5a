// Stands in for the privacysandbox MeasurementManagerImplCommon registerSource lambda run in
// coroutineScope, with the request it registers: the stand-in SourceRequest carries no sources, so
// there is nothing to register.
package app.rcu.pairing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScopedSuspendLambda implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object owner;
    public final Object request;
    public final Continuation<Object> completion;
    public final int kind;

    public ScopedSuspendLambda(Object owner, Object request, Continuation<Object> completion, int kind) {
        this.owner = owner;
        this.request = request;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return Unit.INSTANCE;
    }
}
