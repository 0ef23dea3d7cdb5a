// Stands in for an unidentified holder of a default value (ValueSupplier mode 4).
package defaults;

public final class DefaultValues {
    public static Object value;

    private DefaultValues() {}
}
