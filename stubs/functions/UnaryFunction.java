// Stands in for kotlin.jvm.functions.Function1 under a renamed name.
package functions;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1<Object, Object> {
}
