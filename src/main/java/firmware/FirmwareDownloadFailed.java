/*
 * A stateless marker for a failed firmware download, shared through INSTANCE.
 */
package firmware;

/** The firmware download failed. */
public final class FirmwareDownloadFailed {
    public static final FirmwareDownloadFailed INSTANCE = new FirmwareDownloadFailed();

    private FirmwareDownloadFailed() {}
}
