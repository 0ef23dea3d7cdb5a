/*
 * Defines five shared text styles, each a variant of H_2.d with the brand font family, a weight
 * and a size, all computed in one static pass. Reading FontFamilies.brandFontFamily first forces
 * that class to initialize, so family is set before any style is built. Every call passes a 0L
 * color and the same mask, so the styles differ only in size and weight.
 */
package app.brand;

import C0.o_2;
import C0.v_2;

import com.google.android.gms.internal.measurement.F1_2;

import z0.H_2;

public abstract class TextStyles {

    public static final H_2 largeStyle;
    public static final H_2 smallStyle;
    public static final H_2 mediumStyle;
    public static final H_2 overlineStyle;
    public static final H_2 captionStyle;

    static {
        o_2 family = FontFamilies.brandFontFamily;
        H_2 base = H_2.d;

        // Variants that are not kept are still built, in order.
        long size48 = F1_2.p(48);
        v_2 boldWeight = v_2.w;
        H_2.a(base, 0L, size48, boldWeight, family, 0L, 0L, null, null, 16777177);
        long size30 = F1_2.p(30);
        v_2 mediumWeight = v_2.x;
        H_2.a(base, 0L, size30, mediumWeight, family, 0L, 0L, null, null, 16777177);
        // largeStyle is the third variant in the sequence, with a size built from 24 and
        // mediumWeight.
        largeStyle = H_2.a(base, 0L, F1_2.p(24), mediumWeight, family, 0L, 0L, null, null, 16777177);
        long size24 = F1_2.p(24);
        v_2 regularWeight = v_2.v;
        H_2.a(base, 0L, size24, regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(18), mediumWeight, family, 0L, 0L, null, null, 16777177);
        // smallStyle uses a size built from 18 with regularWeight; the call just before it uses
        // the same size with mediumWeight.
        smallStyle = H_2.a(base, 0L, F1_2.p(18), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(18), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), boldWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(15), boldWeight, family, 0L, 0L, null, null, 16777177);
        // mediumStyle and overlineStyle share size 14 and differ only in weight: mediumWeight for
        // the first and regularWeight for the second.
        mediumStyle = H_2.a(base, 0L, F1_2.p(14), mediumWeight, family, 0L, 0L, null, null, 16777177);
        overlineStyle = H_2.a(base, 0L, F1_2.p(14), regularWeight, family, 0L, 0L, null, null, 16777177);
        // captionStyle uses size 13 with boldWeight; the calls after it build more size-13
        // variants in alternating weights.
        captionStyle = H_2.a(base, 0L, F1_2.p(13), boldWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), regularWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), mediumWeight, family, 0L, 0L, null, null, 16777177);
        H_2.a(base, 0L, F1_2.p(13), regularWeight, family, 0L, 0L, null, null, 16777177);
    }
}
