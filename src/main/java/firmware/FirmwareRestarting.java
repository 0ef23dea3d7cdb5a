package firmware;

/** The remote restarts with the new firmware. */
public final class FirmwareRestarting {
    public static final FirmwareRestarting INSTANCE = new FirmwareRestarting();

    private FirmwareRestarting() {}
}
