// Stands in for kotlin's SuspendLambda (a compiled suspend lambda) under a renamed name.
package coroutines;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(int arity, ContinuationHandle completion) {
        super(arity, completion);
    }
}
