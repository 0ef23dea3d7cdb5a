// Stands in for an unidentified empty holder (the default branch of ValueSupplier).
package holders;

public final class EmptyHolder {
}
