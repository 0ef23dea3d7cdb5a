// Stands in for kotlinx.serialization StructureKind under a renamed name: CLASS and OBJECT.
package descriptors;

public final class StructureKindValues {
    public static final StructureKindValues classKind = new StructureKindValues();
    public static final StructureKindValues objectKind = new StructureKindValues();

    private StructureKindValues() {}
}
