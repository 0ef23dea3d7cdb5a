// Stands in for kotlinx.serialization SerialDescriptorImpl: the values a built descriptor keeps.
package descriptors;

import java.util.List;

/**
 * Equality here is by identity, unlike SerialDescriptorImpl, which compares names and elements.
 */
public final class BuiltDescriptor implements Descriptor {
    public final String serialName;
    public final StructureKindValues kind;
    public final int elementsCount;
    public final List typeParameters;
    public final DescriptorBuilder builder;

    public BuiltDescriptor(String serialName, StructureKindValues kind, int elementsCount, List typeParameters, DescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }

    @Override
    public String name() {
        return serialName;
    }
}
