// Stands in for compose-ui-text's FontKt under a renamed name: a(resId, weight) is Font(resId, weight).
package r8;

import C0.v_2;

import androidx.compose.ui.text.font.Font;

import app.brand.BrandCompose;

public final class h_2 {
    private h_2() {}

    public static Font a(int resId, v_2 weight) {
        return BrandCompose.font(resId, weight.weight);
    }
}
