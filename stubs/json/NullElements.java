// Stands in for kotlinx.serialization.json JsonNullSerializer under a renamed name: its descriptor.
package json;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKindValues;

import java.util.Collections;

public final class NullElements {
    public static final Descriptor descriptor = new BuiltDescriptor("JsonNullSerializer", StructureKindValues.objectKind, 0, Collections.emptyList(), null);

    private NullElements() {}
}
