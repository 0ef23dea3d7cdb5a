package logscreen;

/** What the log screen shows: nothing yet, or the entries. */
public abstract class LogState {
}
