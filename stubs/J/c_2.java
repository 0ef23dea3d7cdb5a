// Stands in for kotlinx.collections.immutable's ImmutableList (the Compose-embedded copy) under its
// renamed name: b() is the size.
package J;

import java.util.List;

public interface c_2 extends List<Object> {
    int b();
}
