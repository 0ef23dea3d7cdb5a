package commonbinding;

import android.view.View;

import com.dalrera.androidtv.remote.app.R;
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;

/** A row of two TextActionButtonViews (button_row_first, button_row_second). */
public final class ButtonRowBinding {
    public final View root;
    public final TextActionButtonView firstActionButton;
    public final TextActionButtonView secondActionButton;

    private ButtonRowBinding(View root, TextActionButtonView firstActionButton, TextActionButtonView secondActionButton) {
        this.root = root;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
    }

    public static ButtonRowBinding bind(View root) {
        int id = R.id.button_row_first;
        TextActionButtonView first = root.findViewById(id);
        if (first != null) {
            id = R.id.button_row_second;
            TextActionButtonView second = root.findViewById(id);
            if (second != null) {
                return new ButtonRowBinding(root, first, second);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
