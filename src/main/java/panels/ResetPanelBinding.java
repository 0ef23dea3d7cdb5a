package panels;

import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** The reset panel of fragment_remote_setup: confirm (primary) and cancel (secondary). */
public final class ResetPanelBinding {
    public final TextActionButtonView confirmButton;
    public final TextActionButtonView cancelButton;

    public ResetPanelBinding(TextActionButtonView confirmButton, TextActionButtonView cancelButton) {
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
