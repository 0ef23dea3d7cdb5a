/*
 * The no-update state, kept as one shared INSTANCE; UpdateViewModel starts from it.
 */
package updatescreen;

/** No update running. */
public final class UpdateIdle extends UpdateUiState {
    public static final UpdateIdle INSTANCE = new UpdateIdle();

    private UpdateIdle() {}
}
