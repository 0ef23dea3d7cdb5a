package updateevents;

/** The image transfer to the remote has reached progress percent. */
public final class InstallProgress extends UpdateEvent {
    public final int progress;

    public InstallProgress(int progress) {
        this.progress = progress;
    }
}
