package firmware;

import M7.o0_2;

/** Holds the firmware state; update events are mapped into updateFirmware. */
public final class FirmwareViewModel {
    public final o0_2 updateFirmware = new o0_2(null);
}
