// Stands in for a compose-ui CompositionLocal holder under a renamed name.
package platform;

import runtime.LocalKey;

public final class PlatformLocals {
    public static final LocalKey local = new LocalKey();

    private PlatformLocals() {}
}
