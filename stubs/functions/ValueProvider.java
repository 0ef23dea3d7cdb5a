// Stands in for kotlin.jvm.functions.Function0 under a renamed name (get = invoke).
package functions;

import kotlin.jvm.functions.Function0;

public interface ValueProvider extends Function0<Object> {
    default Object get() {
        return invoke();
    }
}
