package logscreen;

/** No entries have arrived yet. */
public final class LogInitial extends LogState {
    public static final LogInitial INSTANCE = new LogInitial();

    private LogInitial() {}
}
