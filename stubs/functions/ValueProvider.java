// Stands in for kotlin.jvm.functions.Function0 under a renamed name.
package functions;

import kotlin.jvm.functions.Function0;

public interface ValueProvider extends Function0<Object> {
}
