package updateevents;

/** The update failed after the download. */
public final class UpdateError extends UpdateEvent {
    public static final UpdateError INSTANCE = new UpdateError();

    private UpdateError() {}
}
