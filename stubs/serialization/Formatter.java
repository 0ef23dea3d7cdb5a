// Stands in for kotlinx.serialization SerialDescriptor under a renamed name.
package serialization;

import descriptors.Descriptor;

public interface Formatter {
    String elementName(int index);

    Descriptor elementDescriptor(int index);
}
