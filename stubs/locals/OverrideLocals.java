// Stands in for a Compose CompositionLocal holder under a renamed name.
package locals;

import runtime.DefaultedLocal;

public final class OverrideLocals {
    public static final DefaultedLocal local = new DefaultedLocal(() -> null);

    private OverrideLocals() {}
}
