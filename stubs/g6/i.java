// Stands in for kotlin's SuspendLambda (a compiled suspend lambda) under its renamed name: t is
// invokeSuspend.
package g6;

import kotlin.coroutines.Continuation;

public abstract class i extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object t(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
