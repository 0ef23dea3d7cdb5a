// Stands in for kotlin.jvm.internal.Intrinsics under its renamed name (a = areEqual, d = checkNotNullExpressionValue, e = checkNotNullParameter).
package p6;

import kotlin.jvm.internal.Intrinsics;

public final class j {
    private j() {}

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
