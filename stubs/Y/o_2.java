// Stands in for compose-ui-graphics' Color.copy under a renamed name: b(color, alpha) is the colour
// with that alpha.
package Y;

import app.brand.BrandCompose;

public final class o_2 {
    private o_2() {}

    public static long b(long color, float alpha) {
        return BrandCompose.withAlpha(color, alpha);
    }
}
