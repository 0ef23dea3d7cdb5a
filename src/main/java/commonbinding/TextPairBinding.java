package commonbinding;

import android.widget.TextView;

/** A title and a description, one over the other. */
public final class TextPairBinding {
    public final TextView first;
    public final TextView second;

    public TextPairBinding(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }
}
