// Stands in for kotlin EmptyList under a renamed name: r is the empty list.
package b6;

import java.util.Collections;
import java.util.List;

public final class t_2 {
    public static final List<Object> r = Collections.emptyList();

    private t_2() {}
}
