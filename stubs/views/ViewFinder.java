// Stands in for a renamed view lookup helper: find(view, id) = View.findViewById(id).
package views;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
