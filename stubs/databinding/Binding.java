// Stands in for the view binding of that screen: its count text.
package databinding;

import android.view.View;

public final class Binding {
    public View countText;
}
