/*
 * Two-argument function whose behavior is chosen by kind; value1 and value2 hold that kind's data.
 * Kind 0 is BrandButton's content lambda, with value1 the brand color scheme and value2 the
 * caller's content. It rebuilds fifteen text styles with the brand font and one color, then wraps
 * the content in MaterialTheme. Kind 1 passes two strings to g2_2.y during composition, and any
 * other kind compares its two arguments against the two stored values.
 */
package app.brand;

import C0.o_2;

import E6.k_2;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;

import a6.z_2;

import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.g2_2;

import h2.u_2;

import o6.n_2;

import p6.j;

import z0.H_2;

public final class DispatchLambda implements n_2 {
    /**
     * 0 and 1 select the composable cases and every other value selects the comparison. The casts
     * in each case throw ClassCastException when the stored or passed values have other types.
     */
    public final int kind;
    public final Object value1;
    public final Object value2;

    /**
     * Argument order differs from field order: value1 comes first, then kind, then value2, as in
     * BrandButton's call new DispatchLambda(colors, 0, content).
     */
    public DispatchLambda(Object value1, int kind, Object value2) {
        this.kind = kind;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public Object i(Object lhs, Object rhs) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) lhs;
                    int changed = ((Number) rhs).intValue();
                    h2.b_2 colors = (h2.b_2) this.value1;

                    // The whole theme setup is skipped only when the low two bits of changed are 2
                    // and the composer allows skipping. Example: changed 6 gives 6 & 3 = 2, so it
                    // may skip; changed 3 never skips.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The fifteen styles below share one pattern: a field of the shared base,
                        // the scheme's b() color, a size from F1_2.p, the brand font family and
                        // one fixed mask. Only the field and the size number differ.
                        u_2 baseTypography = BrandButtons.typography;

                        H_2 styleA = baseTypography.a;
                        long fontSizeA = F1_2.p(44);
                        o_2 fontFamilyA = FontFamilies.brandFontFamily;
                        int intA = 16777180;
                        // In field order a to o, the sizes are built from 44, 34, 26, 26, 22, 18,
                        // 20, 16, 14, 16, 14, 12, 14, 12 and 11.
                        H_2 a = H_2.a(styleA, colors.b(), fontSizeA, null,
                                        fontFamilyA, 0L, 0L, null, null, intA);

                        H_2 styleB = baseTypography.b;
                        long fontSizeB = F1_2.p(34);
                        o_2 fontFamilyB = FontFamilies.brandFontFamily;
                        int intB = 16777180;
                        H_2 b = H_2.a(styleB, colors.b(), fontSizeB, null,
                                        fontFamilyB, 0L, 0L, null, null, intB);


                        H_2 styleC = baseTypography.c;
                        long fontSizeC = F1_2.p(26);
                        o_2 fontFamilyC = FontFamilies.brandFontFamily;
                        int intC = 16777180;
                        H_2 c = H_2.a(styleC, colors.b(), fontSizeC, null,
                                        fontFamilyC, 0L, 0L, null, null, intC);

                        H_2 styleD = baseTypography.d;
                        long fontSizeD = F1_2.p(26);
                        o_2 fontFamilyD = FontFamilies.brandFontFamily;
                        int intD = 16777180;
                        H_2 d = H_2.a(styleD, colors.b(), fontSizeD, null,
                                fontFamilyD, 0L, 0L, null, null, intD);

                        H_2 styleE = baseTypography.e;
                        long fontSizeE = F1_2.p(22);
                        o_2 fontFamilyE = FontFamilies.brandFontFamily;
                        int intE = 16777180;
                        H_2 e = H_2.a(styleE, colors.b(), fontSizeE, null,
                                fontFamilyE, 0L, 0L, null, null, intE);

                        H_2 styleF = baseTypography.f;
                        long fontSizeF = F1_2.p(18);
                        o_2 fontFamilyF = FontFamilies.brandFontFamily;
                        int intF = 16777180;
                        H_2 f = H_2.a(styleF, colors.b(), fontSizeF, null,
                                        fontFamilyF, 0L, 0L, null, null, intF);

                        H_2 styleG = baseTypography.g;
                        long fontSizeG = F1_2.p(20);
                        o_2 fontFamilyG = FontFamilies.brandFontFamily;
                        int intG = 16777180;
                        H_2 g = H_2.a(styleG, colors.b(), fontSizeG, null,
                                fontFamilyG, 0L, 0L, null, null, intG);

                        H_2 styleH = baseTypography.h;
                        long fontSizeH = F1_2.p(16);
                        o_2 fontFamilyH = FontFamilies.brandFontFamily;
                        int intH = 16777180;
                        H_2 h = H_2.a(styleH, colors.b(), fontSizeH, null,
                                fontFamilyH, 0L, 0L, null, null, intH);

                        H_2 styleI = baseTypography.i;
                        long fontSizeI = F1_2.p(14);
                        o_2 fontFamilyI = FontFamilies.brandFontFamily;
                        int intI = 16777180;
                        H_2 i = H_2.a(styleI, colors.b(), fontSizeI, null,
                                fontFamilyI, 0L, 0L, null, null, intI);

                        H_2 styleJ = baseTypography.j_2;
                        long fontSizeJ = F1_2.p(16);
                        o_2 fontFamilyJ = FontFamilies.brandFontFamily;
                        int intJ = 16777180;
                        H_2 j_2 = H_2.a(styleJ, colors.b(), fontSizeJ, null,
                                fontFamilyJ, 0L, 0L, null, null, intJ);

                        H_2 styleK = baseTypography.k;
                        long fontSizeK = F1_2.p(14);
                        o_2 fontFamilyK = FontFamilies.brandFontFamily;
                        int intK = 16777180;
                        H_2 k = H_2.a(styleK, colors.b(), fontSizeK, null,
                                fontFamilyK, 0L, 0L, null, null, intK);

                        H_2 styleL = baseTypography.l;
                        long fontSizeL = F1_2.p(12);
                        o_2 fontFamilyL = FontFamilies.brandFontFamily;
                        int intL = 16777180;
                        H_2 l = H_2.a(styleL, colors.b(), fontSizeL, null,
                                fontFamilyL, 0L, 0L, null, null, intL);

                        H_2 styleM = baseTypography.m;
                        long fontSizeM = F1_2.p(14);
                        o_2 fontFamilyM = FontFamilies.brandFontFamily;
                        int intM = 16777180;
                        H_2 m = H_2.a(styleM, colors.b(), fontSizeM, null,
                                fontFamilyM, 0L, 0L, null, null, intM);

                        H_2 styleN = baseTypography.n;
                        long fontSizeN = F1_2.p(12);
                        o_2 fontFamilyN = FontFamilies.brandFontFamily;
                        int intN = 16777180;
                        H_2 n = H_2.a(styleN, colors.b(), fontSizeN, null,
                                fontFamilyN, 0L, 0L, null, null, intN);

                        H_2 styleO = baseTypography.o;
                        long fontSizeO = F1_2.p(11);
                        o_2 fontFamilyO = FontFamilies.brandFontFamily;
                        int intO = 16777180;
                        H_2 o = H_2.a(styleO, colors.b(), fontSizeO, null,
                                fontFamilyO, 0L, 0L, null, null, intO);


                        // Constructor arguments must stay in the same a to o order as the base
                        // fields read above, or a style lands in another slot.
                        u_2 typography =
                                new u_2(a, b, c, d, e, f, g, h, i,
                                                j_2, k, l, m, n, o);

                        // The built typography and colors wrap the content held in value2.
                        // The last argument, the default mask 2, leaves the shapes at the theme's default.
                        MaterialThemeKt.MaterialTheme(colors.scheme, null, typography.typography(), (kotlin.jvm.functions.Function2) this.value2, composer, 0, 2);
                    }

                    return z_2.a;
                }
            case 1:
                {
                    Composer composer = (Composer) lhs;
                    int changed = ((Number) rhs).intValue();

                    // Here the skip decision is the same two-bit check; value1 and value2 are the
                    // two strings passed on.
                    if ((changed & 3) != 2 || !composer.getSkipping()) {
                        // A value that is not a String throws ClassCastException here, while a
                        // null passes the cast.
                        g2_2.y((String) this.value1, (String) this.value2, composer);
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return z_2.a;
                }
            default:
                // Reached for any kind other than 0 and 1. No Composer is involved, and both
                // arguments are k_2 values to check against the stored pair.
                E6.b_2 a = (E6.b_2) this.value1;
                E6.b_2 b = (E6.b_2) this.value2;
                k_2 lhsK = (k_2) lhs;
                k_2 rhsK = (k_2) rhs;
                // True only when j.a holds for lhs with value1 and for rhs with value2; if the
                // first test fails, the second is not evaluated.
                return j.a(lhsK, a) && j.a(rhsK, b);
        }
    }
}
