// Stands in for kotlinx.serialization.json JsonArraySerializer under a renamed name: its descriptor.
package json;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKindValues;

import java.util.Collections;

public final class ArrayElements {
    public static final Descriptor descriptor = new BuiltDescriptor("JsonArraySerializer", StructureKindValues.objectKind, 0, Collections.emptyList(), null);

    private ArrayElements() {}
}
