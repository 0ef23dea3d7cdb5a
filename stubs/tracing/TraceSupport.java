// Stands in for WorkManager's tracing helper: hands on to androidx.tracing.Trace; section names are
// cut to the platform's 127 characters.
package tracing;

import androidx.tracing.Trace;

public final class TraceSupport {
    private TraceSupport() {}

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static String truncatedLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
