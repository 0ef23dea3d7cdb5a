// Stands in for a Compose CompositionLocal holder under a renamed name.
package provided;

import runtime.DefaultedLocal;

public final class ProvidedLocals {
    public static final DefaultedLocal local = new DefaultedLocal(() -> null);

    private ProvidedLocals() {}
}
