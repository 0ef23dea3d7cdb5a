// Stands in for kotlin.collections.builders.ListBuilder under a renamed name.
package builders;

import java.util.ArrayList;

public final class ListBuilder extends ArrayList<Object> {
}
