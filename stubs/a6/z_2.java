// Stands in for kotlin.Unit under its renamed name: a is Unit.INSTANCE.
package a6;

import kotlin.Unit;

public final class z_2 {
    public static final Unit a = Unit.INSTANCE;

    private z_2() {}
}
