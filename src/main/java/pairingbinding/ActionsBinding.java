package pairingbinding;

import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** The reset panel of fragment_remote_setup: confirm (primary) and cancel (secondary). */
public final class ActionsBinding {
    public final TextActionButtonView primaryButton;
    public final TextActionButtonView secondaryButton;

    public ActionsBinding(TextActionButtonView primaryButton, TextActionButtonView secondaryButton) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
