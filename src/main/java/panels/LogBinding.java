package panels;

import android.widget.TextView;

/** The view of the log screen: the log text. */
public final class LogBinding {
    public final TextView output;

    public LogBinding(TextView output) {
        this.output = output;
    }
}
