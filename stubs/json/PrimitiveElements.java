// Stands in for kotlinx.serialization.json JsonPrimitiveSerializer under a renamed name: its descriptor.
package json;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKindValues;

import java.util.Collections;

public final class PrimitiveElements {
    public static final Descriptor descriptor = new BuiltDescriptor("JsonPrimitiveSerializer", StructureKindValues.objectKind, 0, Collections.emptyList(), null);

    private PrimitiveElements() {}
}
