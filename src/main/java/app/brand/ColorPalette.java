/*
 * Fixed color constants for the brand code. Each field is the result of A_2.c on one literal,
 * computed once during class initialization in source order, and four further calls run without
 * storing their result. ColorSchemes and BrandButtons read these fields, so Java initializes this
 * class before their reads complete.
 */
package app.brand;

import Y.A_2;

public abstract class ColorPalette {

    /**
     * colorA is the most shared constant: it is the secondary color for five brand ordinals and
     * fills many slots in both base schemes.
     */
    public final static long colorA;

    public final static long colorB;
    public final static long colorC;
    public final static long colorD;
    public final static long colorE;
    public final static long colorF;
    public final static long colorG;
    public final static long colorH;
    public final static long colorI;
    public final static long colorJ;
    public final static long colorK;
    public final static long colorL;
    public final static long colorM;
    public final static long colorN;
    public final static long colorO;
    public final static long colorP;
    public final static long colorQ;
    public final static long colorR;

    static {
        // All fields are final and are assigned only here, so each is set exactly once before any
        // other class can read it.
        colorA = A_2.c(4294967295L);
        colorB = A_2.c(4294440951L);
        colorC = A_2.c(4294111986L);
        colorD = A_2.c(4293322470L);

        A_2.c(4292467161L);
        colorE = A_2.c(4291611852L);
        colorF = A_2.c(4285756275L);
        colorG = A_2.c(4284900966L);
        colorH = A_2.c(4283256141L);
        colorI = A_2.c(4281545523L);
        colorJ = A_2.c(4279900698L);
        colorK = A_2.c(4279045389L);
        A_2.c(4278190080L);
        colorL = A_2.c(4294910268L);
        colorM = A_2.c(4291821592L);
        colorN = A_2.c(4293001242L);
        colorO = A_2.c(4289145730L);
        colorP = A_2.c(4283284934L);
        colorQ = A_2.c(4283719679L);
        colorR = A_2.c(4278247572L);
        A_2.c(4280704986L);
        A_2.c(4282549748L);
    }
}
