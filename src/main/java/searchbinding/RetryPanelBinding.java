/*
 * Binds the retry row by finding its two action buttons under a given root and keeping them with
 * that root. The constructor is private, so bind is the only way to build one and every instance
 * holds both buttons.
 */
package searchbinding;

import android.view.View;

import com.dalrera.androidtv.remote.app.R;
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** The retry row of fragment_remote_setup: retry (button_row_first) and cancel (button_row_second). */
public final class RetryPanelBinding {
    public final View root;
    public final TextActionButtonView retryButton;
    public final TextActionButtonView cancelButton;

    private RetryPanelBinding(View root, TextActionButtonView retryButton, TextActionButtonView cancelButton) {
        this.root = root;
        this.retryButton = retryButton;
        this.cancelButton = cancelButton;
    }

    public static RetryPanelBinding bind(View root) {
        // id always holds the lookup in progress, so the message names the missing view: the first
        // button if it is absent, otherwise the second.
        int id = R.id.button_row_first;
        TextActionButtonView first = root.findViewById(id);
        if (first != null) {
            id = R.id.button_row_second;
            TextActionButtonView second = root.findViewById(id);
            if (second != null) {
                return new RetryPanelBinding(root, first, second);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
