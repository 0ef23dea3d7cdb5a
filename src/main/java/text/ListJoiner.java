/*
 * Joins list elements into one string with a separator, optionally mapping each element through a
 * transform first. A second helper always throws UnsupportedOperationException.
 */
package text;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class ListJoiner {
    public static String joinToString$default(List list, String separator, Function1 transform, int defaults) {
        // Bit 0 selects the default separator, bit 5 drops the element transform.
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        if ((defaults & 0x20) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("");
        Iterator it = list.iterator();
        int count = 0;
        while (it.hasNext()) {
            Object next = it.next();
            count++;
            // The separator goes before every element after the first, so [a, b, c] with defaults
            // 1 gives "a, b, c" and an empty list gives "".
            if (count > 1) {
                builder.append((CharSequence) separator);
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(next));
            } else if (next == null ? true : next instanceof CharSequence) {
                builder.append((CharSequence) next);
            } else if (next instanceof Character) {
                builder.append(((Character) next).charValue());
            } else {
                builder.append((CharSequence) next.toString());
            }
        }
        builder.append((CharSequence) "");
        return builder.toString();
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
