/*
 * Converts font sizes between sp and dp through two parallel lookup tables. Each call hands
 * Interpolation.lookupAndInterpolate the value, the table to search and the table to read from.
 * Sp-to-dp searches fromSpValues, and dp-to-sp swaps the two roles.
 */
package fontscale;

import java.util.Arrays;

import mathutil.Interpolation;

import runtime.Intrinsics;

public final class FontScaleConverter implements androidx.compose.ui.unit.fontscaling.FontScaleConverter {

    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(final float[] spValues, final float[] dpValues) {
        // Both tables must be non-empty and of equal length, since entry i of one pairs with entry
        // i of the other; for example, lengths 3 and 4 are rejected here.
        if (spValues.length != dpValues.length || spValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }
        // The arrays are stored as passed, not copied, so later changes made by the caller also
        // change conversions, equality and the hash.
        this.fromSpValues = spValues;
        this.toDpValues = dpValues;
    }

    @Override
    public final float convertSpToDp(final float sp) {
        return Interpolation.lookupAndInterpolate(sp, fromSpValues, toDpValues);
    }

    @Override
    public final float convertDpToSp(final float dp) {
        return Interpolation.lookupAndInterpolate(dp, toDpValues, fromSpValues);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FontScaleConverter)) {
            return false;
        }
        final FontScaleConverter other = (FontScaleConverter) obj;
        return Arrays.equals(this.fromSpValues, other.fromSpValues)
            && Arrays.equals(this.toDpValues, other.toDpValues);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the sp table hash plus the dp table hash, which matches equals
        // comparing both tables by content.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    @Override
    public final String toString() {
        final String arrays = Arrays.toString(this.fromSpValues);
        Intrinsics.checkNotNullExpressionValue(arrays, "toString(...)");
        final String arrays2 = Arrays.toString(this.toDpValues);
        Intrinsics.checkNotNullExpressionValue(arrays2, "toString(...)");
        return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + "}";
    }
}
