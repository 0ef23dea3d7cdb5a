/*
 * The finished-update state, one shared instance compared by identity.
 */
package updatescreen;

/** The update finished. */
public final class UpdateDone extends UpdateUiState {
    public static final UpdateDone INSTANCE = new UpdateDone();

    private UpdateDone() {}
}
