/*
 * Holds the views of layout view_text_action_item as public final fields. The constructor only
 * stores views the caller already found, with no lookup or null check.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout view_text_action_item, merged into a TextActionButtonView. */
public final class ViewTextActionItemBinding {
    public final ConstraintLayout root;
    public final LinearLayout viewTextActionItemContainer;
    public final ImageView viewTextActionItemIcon;
    public final View viewTextActionItemSpacer;
    public final TextView viewTextActionItemTitle;

    /**
     * spacer accepts any View, so passing the icon or title in its place still compiles.
     */
    public ViewTextActionItemBinding(ConstraintLayout root, LinearLayout container, ImageView icon, View spacer,
            TextView title) {
        this.root = root;
        this.viewTextActionItemContainer = container;
        this.viewTextActionItemIcon = icon;
        this.viewTextActionItemSpacer = spacer;
        this.viewTextActionItemTitle = title;
    }
}
