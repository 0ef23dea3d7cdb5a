// Stands in for kotlinx.serialization.json defer(descriptor) under a renamed name: the descriptor
// is made on first use.
package jsondescriptors;

import descriptors.Descriptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class DeferredDescriptor implements Descriptor {
    private final Lazy<?> original;

    public DeferredDescriptor(Function0<?> factory) {
        this.original = LazyKt.lazy(factory);
    }

    @Override
    public String name() {
        return ((Descriptor) original.getValue()).name();
    }
}
