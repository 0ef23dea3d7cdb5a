package updatescreen;

/** Installing the image on the remote, at progress percent. */
public final class UpdateInstalling extends UpdateUiState {
    public final int progress;

    public UpdateInstalling(int progress) {
        this.progress = progress;
    }
}
