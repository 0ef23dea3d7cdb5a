/*
 * The failed-download state; there is one shared instance, since the constructor is private.
 */
package updatescreen;

/** The download failed. */
public final class UpdateDownloadFailed extends UpdateUiState {
    public static final UpdateDownloadFailed INSTANCE = new UpdateDownloadFailed();

    private UpdateDownloadFailed() {}
}
