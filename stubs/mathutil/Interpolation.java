// Stands in for compose ui-unit's FontScaleConverterTable lookup: interpolates a value over two
// parallel tables (linear beyond the last entry, from 0 below the first), via the real MathUtils.
package mathutil;

import androidx.compose.ui.unit.fontscaling.MathUtils;

import java.util.Arrays;

public final class Interpolation {
    private Interpolation() {}

    public static float lookupAndInterpolate(float value, float[] from, float[] to) {
        float positive = Math.abs(value);
        float sign = Math.signum(value);
        int index = Arrays.binarySearch(from, positive);
        if (index >= 0) {
            return sign * to[index];
        }
        int lower = -(index + 1) - 1;
        if (lower >= from.length - 1) {
            float lastFrom = from[from.length - 1];
            return lastFrom == 0 ? 0f : value * (to[to.length - 1] / lastFrom);
        }
        float startFrom = lower == -1 ? 0f : from[lower];
        float startTo = lower == -1 ? 0f : to[lower];
        return sign * MathUtils.INSTANCE.constrainedMap(startTo, to[lower + 1], startFrom, from[lower + 1], positive);
    }
}
