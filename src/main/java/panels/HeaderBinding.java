package panels;

import android.widget.TextView;

/** A title and a description, one over the other. */
public final class HeaderBinding {
    public final TextView title;
    public final TextView description;

    public HeaderBinding(TextView title, TextView description) {
        this.title = title;
        this.description = description;
    }
}
