package firmware;

/** The remote runs the new firmware. */
public final class FirmwareUpdated {
    public static final FirmwareUpdated INSTANCE = new FirmwareUpdated();

    private FirmwareUpdated() {}
}
