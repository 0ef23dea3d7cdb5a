/*
 * Holds the four views of a panel, fixed at construction, so callers set texts and listeners
 * without looking the views up again.
 */
package panels;

import android.view.View;
import android.widget.TextView;

import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** A panel with a title, a description and two buttons. */
public final class ActionPanelBinding {
    public final TextView title;
    public final TextView description;
    public final TextActionButtonView primaryButton;
    public final TextActionButtonView secondaryButton;

    /**
     * Both buttons have the same type, so swapping those two arguments still compiles.
     */
    public ActionPanelBinding(TextView title, TextView description, TextActionButtonView primaryButton,
            TextActionButtonView secondaryButton) {
        this.title = title;
        this.description = description;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
