package updateevents;

/** The remote runs the new firmware. */
public final class UpdateCompleted extends UpdateEvent {
    public static final UpdateCompleted INSTANCE = new UpdateCompleted();

    private UpdateCompleted() {}
}
