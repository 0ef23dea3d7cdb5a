// Stands in for kotlin.Unit under a renamed name, as a type of its own: INSTANCE is the only value.
package result;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
