package firmware;

/** The firmware update failed. */
public final class FirmwareFailed {
    public static final FirmwareFailed INSTANCE = new FirmwareFailed();

    private FirmwareFailed() {}
}
