// Stands in for compose-ui-text's TextStyle under a renamed name; holds the real style. d is
// TextStyle.Default; a(base, color, fontSize, fontWeight, fontFamily, ..., mask) is base.copy(...)
// of the four, where a set mask bit (0 colour, 1 size, 2 weight, 5 family) keeps the base's value.
package z0;

import androidx.compose.ui.text.TextStyle;

import C0.o_2;
import C0.v_2;

import app.brand.BrandCompose;

public final class H_2 {
    public static final H_2 d = new H_2(TextStyle.Companion.getDefault());

    public final TextStyle style;

    public H_2(TextStyle style) {
        this.style = style;
    }

    public static H_2 a(H_2 base, long color, long fontSize, v_2 fontWeight, o_2 fontFamily, long unused1,
                        long unused2, Object unused3, Object unused4, int mask) {
        return new H_2(BrandCompose.style(base.style, color, fontSize,
                fontWeight == null ? null : fontWeight.weight,
                fontFamily == null ? null : fontFamily.family, mask));
    }
}
