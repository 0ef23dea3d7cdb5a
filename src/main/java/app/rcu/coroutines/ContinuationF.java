/*
 * Stores the value passed to t in result, sets the sign bit of label, then returns what the
 * owner's stepD gives for null and this object.
 */
package app.rcu.coroutines;

public final class ContinuationF extends g6.c_2 {
    public Object result;
    public int label;
    public final RcuDelegate owner;

    public ContinuationF(RcuDelegate rcuDelegate, g6.c_2 completion) {
        super(completion);
        this.owner = rcuDelegate;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.stepD(null, this);
    }
}
