package logscreen;

import java.util.List;

/** The log entries to show, one a line. */
public final class LogEntries extends LogState {
    public final List<?> entries;

    public LogEntries(List<?> entries) {
        this.entries = entries;
    }
}
