// Stands in for merged flow collectors under a renamed name: kind 1 writes each firmware update
// state into the RcuDataStore's update status; kind 0 (a library collector nothing reaches) drops
// the values.
package C5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import rcu.RcuDataStore;

public final class C_2 implements FlowCollector<Object> {
    public final int kind;
    public final Object owner;

    public C_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (kind == 1) {
            ((RcuDataStore) owner).updateStatus.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
