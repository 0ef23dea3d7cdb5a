// Stands in for compose-ui RectHelper and compose-ui-graphics ColorKt under a renamed name: q is
// toAndroidRect, c is Color(argb) (a packed colour).
package Y;

import android.graphics.Rect;

import androidx.compose.ui.graphics.ColorKt;

public final class A_2 {
    private A_2() {}

    public static Rect q(X.c_2 rect) {
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }

    public static long c(long argb) {
        return ColorKt.Color(argb);
    }
}
