// Stands in for Compose ProvidableCompositionLocal under a renamed name: a local with its default
// value factory.
package runtime;

import kotlin.jvm.functions.Function0;

public final class DefaultedLocal extends LocalKey {
    public final Function0<?> defaultFactory;

    public DefaultedLocal(Function0<?> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
