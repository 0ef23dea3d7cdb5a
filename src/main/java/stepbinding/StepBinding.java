/*
 * Holds the five views of a one-step screen as final public fields, each set once by the public
 * constructor.
 */
package stepbinding;

import android.widget.TextView;

import com.dalrera.androidtv.remote.app.ui.view.widget.Loader;
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** The views of a one-step screen: back button, loader, title, description, action button. */
public final class StepBinding {
    public final TextActionButtonView backButton;
    public final Loader loader;
    public final TextView title;
    public final TextView description;
    public final TextActionButtonView actionButton;

    /**
     * The constructor checks nothing, so a null passed here stays null in its field for the
     * screen's lifetime.
     */
    public StepBinding(TextActionButtonView backButton, Loader loader, TextView title, TextView description,
            TextActionButtonView actionButton) {
        this.backButton = backButton;
        this.loader = loader;
        this.title = title;
        this.description = description;
        this.actionButton = actionButton;
    }
}
