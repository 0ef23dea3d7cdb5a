/*
 * The failed-update state, held as one shared INSTANCE only.
 */
package updatescreen;

/** The update failed. */
public final class UpdateFailed extends UpdateUiState {
    public static final UpdateFailed INSTANCE = new UpdateFailed();

    private UpdateFailed() {}
}
