// Stands in for kotlinx.serialization SerialDescriptor under a renamed name.
package descriptors;

public interface Descriptor {
    default String name() {
        return getClass().getName();
    }
}
