// Stands in for kotlinx.serialization.json JsonLiteralSerializer under a renamed name: its descriptor.
package json;

import descriptors.BuiltDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKindValues;

import java.util.Collections;

public final class LiteralElements {
    public static final Descriptor descriptor = new BuiltDescriptor("JsonLiteralSerializer", StructureKindValues.objectKind, 0, Collections.emptyList(), null);

    private LiteralElements() {}
}
