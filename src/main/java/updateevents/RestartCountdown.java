package updateevents;

/** The remote restarts with the new firmware in seconds. */
public final class RestartCountdown extends UpdateEvent {
    public final int seconds;

    public RestartCountdown(int seconds) {
        this.seconds = seconds;
    }
}
