package updatescreen;

/** Downloading the image, at progress percent. */
public final class UpdateDownloading extends UpdateUiState {
    public final int progress;

    public UpdateDownloading(int progress) {
        this.progress = progress;
    }
}
