// Stands in for compose-ui-text's FontKt under a renamed name: a(resId, weight) is Font(resId, weight).
package r8;

import C0.B_2;
import C0.v_2;

import app.brand.BrandCompose;

public final class h_2 {
    private h_2() {}

    public static B_2 a(int resId, v_2 weight) {
        return new B_2(BrandCompose.font(resId, weight.weight));
    }
}
