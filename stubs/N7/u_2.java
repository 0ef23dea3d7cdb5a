// Stands in for kotlinx.coroutines NopCollector under a renamed name: r is its instance.
package N7;

public final class u_2 {
    public static final u_2 r = new u_2();

    private u_2() {}
}
