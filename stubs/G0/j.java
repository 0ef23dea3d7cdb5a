// Stands in for compose ui-text's TextPaint alpha helper: b sets the paint's alpha from a 0..1
// fraction, leaving it as is for NaN.
package G0;

import android.text.TextPaint;

public final class j {
    private j() {}

    public static void b(TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }
}
