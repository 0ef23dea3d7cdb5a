package updateevents;

/** The image download failed. */
public final class DownloadError extends UpdateEvent {
    public static final DownloadError INSTANCE = new DownloadError();

    private DownloadError() {}
}
