// Stands in for an unidentified holder of a flow that body 1 of MultiBodySuspendLambda collects.
package C5;

import M7.v_2;

public final class J_2 {
    public final v_2 d;

    public J_2(v_2 flow) {
        this.d = flow;
    }
}
