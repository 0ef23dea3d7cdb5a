/*
 * Builds the two base color schemes that BrandButton copies for each brand. Both are assembled
 * once in the static initializer from three sources: ColorPalette constants, values from i2.a_2,
 * and blends that o_2.b makes from a palette color and a fraction. darkColors goes through
 * h2.d_2.a with a trailing mask, while lightColors calls the h2.b_2 constructor directly.
 */
package app.brand;

import Y.o_2;

public abstract class ColorSchemes {

    public final static h2.b_2 darkColors;
    public final static h2.b_2 lightColors;

    static {
        // Reading ColorPalette here triggers its initialization first, so every palette field is
        // set before these locals copy it.
        long colorD = ColorPalette.colorD;
        long colorK = ColorPalette.colorK;
        long colorA = ColorPalette.colorA;
        long blendA = o_2.b(colorA, 0.36F);
        long colorB = ColorPalette.colorB;
        long colorE = ColorPalette.colorE;
        long colorN = ColorPalette.colorN;
        long colorG = ColorPalette.colorG;
        long colorJ = ColorPalette.colorJ;
        long colorF = ColorPalette.colorF;
        long blendB = o_2.b(colorF, 0.4F);
        long blendC = o_2.b(colorF, 0.4F);
        long blendD = o_2.b(colorK, 0.85F);

        // Arguments are positional, so moving one color shifts it into a different slot of the
        // scheme.
        darkColors = h2.d_2.a(colorN, colorA, colorB, colorK, colorG, colorA, colorA, colorJ, blendC, colorK,
                colorA, colorK, colorD, colorK, colorA, colorK, blendA, colorK, colorE, colorB, colorK,
                ColorPalette.colorM, blendB, blendD, 192938000);

        long blendE = o_2.b(colorG, 0.6F);
        long colorH = ColorPalette.colorH;
        long blendF = o_2.b(ColorPalette.colorC, 0.7F);
        long colorI = ColorPalette.colorI;
        long blendG = o_2.b(colorG, 0.6F);
        long blendH = o_2.b(colorJ, 0.9F);
        long colorL = ColorPalette.colorL;
        long baseB = i2.a_2.b;
        long baseC = i2.a_2.c;
        long baseA = i2.a_2.a;
        long baseD = i2.a_2.d;
        long baseE = i2.a_2.e;

        // Same positional rule as darkColors; the i2.a_2 values and the blends are read before the
        // constructor runs.
        lightColors = new h2.b_2(colorN, colorA, colorK, colorA, baseB, blendF, colorK, colorI, colorA, colorG,
                colorA, colorI, colorA, colorJ, colorA, colorG, colorA, blendE, colorA, colorG, colorH, colorA,
                colorL, baseC, baseA, baseD, blendG, baseE, blendH);
    }
}
