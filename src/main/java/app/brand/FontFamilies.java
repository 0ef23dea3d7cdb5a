/*
 * Builds the brand font family once, at class initialization; TextStyles and DispatchLambda use
 * it. The family holds three fonts from r8.h_2.a, each pairing a font resource id with a weight,
 * wrapped in an o_2.
 */
package app.brand;

import androidx.compose.ui.text.font.Font;
import C0.o_2;
import C0.v_2;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class FontFamilies {

    public final static o_2 brandFontFamily;

    static {
        Font[] array = new Font[2];

        v_2 regularWeight = v_2.v;
        array[0] = r8.h_2.a(2131296259, regularWeight);

        v_2 mediumWeight = v_2.x;
        array[1] = r8.h_2.a(2131296257, mediumWeight);

        // This first family is only checked, not kept.
        List font_1 = ArraysKt.asList(array);

        if (font_1.isEmpty()) {
            throw new IllegalArgumentException("At least one font should be passed to FontFamily");
        }

        Font[] fonts = new Font[3];

        // Array order becomes list order in the family. regularWeight and mediumWeight are the
        // same objects used for the first array.
        fonts[0] = r8.h_2.a(2131296260, regularWeight);

        fonts[1] = r8.h_2.a(2131296262, v_2.w);

        fonts[2] = r8.h_2.a(2131296261, mediumWeight);

        List font_2 = ArraysKt.asList(fonts);

        brandFontFamily = new o_2(font_2);
    }
}
