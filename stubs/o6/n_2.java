// Stands in for kotlin.jvm.functions.Function2 under its renamed name (i = invoke).
package o6;

import kotlin.jvm.functions.Function2;

public interface n_2 extends Function2 {
    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
