package firmware;

/** Installing the firmware, at progress percent. */
public final class FirmwareInstalling {
    public final int progress;

    public FirmwareInstalling(int progress) {
        this.progress = progress;
    }
}
