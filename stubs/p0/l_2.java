// Stands in for compose-ui DelegatableNodeKt under a renamed name: r the node's layout node, q its
// coordinator, e the next node off a stack.
package p0;

import java.util.Map;
import java.util.WeakHashMap;

public final class l_2 {
    private l_2() {}

    public static final Map<R.n_2, F_2> layoutNodes = new WeakHashMap<>();

    public static F_2 r(R.n_2 node) {
        return layoutNodes.get(node);
    }

    public static d0_2 q(R.n_2 node, int kind) {
        F_2 layoutNode = layoutNodes.get(node);
        return layoutNode != null && layoutNode.coordinator != null ? layoutNode.coordinator : new d0_2();
    }

    public static R.n_2 e(H.e_2 stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (R.n_2) stack.removeLast();
    }
}
