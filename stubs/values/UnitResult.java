// Stands in for kotlin.Unit under a renamed name: INSTANCE is kotlin.Unit.INSTANCE.
package values;

public final class UnitResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitResult() {}
}
