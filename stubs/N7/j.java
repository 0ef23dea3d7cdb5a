// Stands in for a merged kotlinx/compose flow collector under a renamed name.
package N7;

public final class j {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object node;
    public final int kind;

    public j(Object first, Object second, Object third, Object node, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.node = node;
        this.kind = kind;
    }
}
