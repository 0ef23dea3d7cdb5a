// Stands in for kotlinx.serialization.json JsonObjectSerializer under a renamed name: its descriptor.
package json;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKindValues;

import java.util.Collections;

public final class ObjectElements {
    public static final Descriptor descriptor = new BuiltDescriptor("JsonObjectSerializer", StructureKindValues.objectKind, 0, Collections.emptyList(), null);

    private ObjectElements() {}
}
