package firmware;

/** Downloading the firmware, at progress percent. */
public final class FirmwareDownloading {
    public final int progress;

    public FirmwareDownloading(int progress) {
        this.progress = progress;
    }
}
