// Stands in for slf4j's LoggerFactory under its renamed name; hands on to org.slf4j.
package p8;

import org.slf4j.LoggerFactory;

public final class d_2 {
    private d_2() {}

    public static b_2 b(Class<?> owner) {
        return new b_2(LoggerFactory.getLogger(owner));
    }
}
