package updateevents;

/** The image download has reached progress percent. */
public final class DownloadProgress extends UpdateEvent {
    public final int progress;

    public DownloadProgress(int progress) {
        this.progress = progress;
    }
}
