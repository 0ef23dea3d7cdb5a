// Stands in for a Compose CompositionLocal holder (ValueSupplier mode 3).
package defaults;

import runtime.LocalKey;

public final class StaticDefaults {
    public static final LocalKey local = new LocalKey();

    private StaticDefaults() {}
}
