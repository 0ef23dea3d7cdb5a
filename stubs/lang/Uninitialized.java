// Stands in for kotlin UNINITIALIZED_VALUE under a renamed name.
package lang;

public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {}
}
