// Stands in for compose-ui RectHelper under a renamed name: q is toAndroidRect.
package Y;

import android.graphics.Rect;

public final class A_2 {
    private A_2() {}

    public static Rect q(X.c_2 rect) {
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }
}
