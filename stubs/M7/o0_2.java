// Stands in for kotlinx.coroutines.flow.StateFlowImpl under a renamed name: i(expect, update) is
// its updateState (expect null sets the value).
package M7;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class o0_2 {
    public final MutableStateFlow<Object> flow;

    public o0_2(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public boolean i(Object expect, Object update) {
        if (expect == null) {
            flow.setValue(update);
            return true;
        }
        return flow.compareAndSet(expect, update);
    }
}
