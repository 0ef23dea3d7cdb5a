package updatescreen;

/** The remote restarts in seconds. */
public final class UpdateCountdown extends UpdateUiState {
    public final int seconds;

    public UpdateCountdown(int seconds) {
        this.seconds = seconds;
    }
}
