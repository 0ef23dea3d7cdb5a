// Stands in for a merged Function0 under a renamed name: kind 28 reads the state value.
package B;

import kotlin.jvm.functions.Function0;

public final class i implements Function0<Object> {
    public final int kind;
    public final Object state;

    public i(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state instanceof t.x_2 ? ((t.x_2) state).value : null;
    }
}
