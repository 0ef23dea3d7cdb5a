// Stands in for kotlin.Unit under a renamed name: INSTANCE is kotlin.Unit.INSTANCE.
package base;

public final class NoValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private NoValue() {}
}
