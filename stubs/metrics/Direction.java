// Stands in for compose ui-unit's LayoutDirection.
package metrics;

public enum Direction {
    Ltr,
    Rtl
}
