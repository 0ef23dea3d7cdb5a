package gatt;

import java.util.UUID;

import oad.OadSimpleTransfer;

/**
 * Characteristic and descriptor UUIDs of the remote control's GATT services. The battery and
 * firmware reads are the standard Battery and Device Information characteristics; the
 * capabilities and command characteristics are the remote's own service.
 */
public final class GattUuids {
    /**
     * Client characteristic configuration descriptor, written to turn notifications on or off.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Battery level: one byte, percent.
     */
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * Firmware revision: the version text followed by one terminating byte.
     */
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    /**
     * Capabilities: byte 0 encryption support, byte 1 flags (bit 0 dynamic OAD, bit 1 handshake,
     * bit 2 freewheel).
     */
    public static final UUID CAPABILITIES = UUID.fromString("8a7f0002-6e4b-4c2a-b5d3-0f1e2d3c4b5a");

    /**
     * Command channel: requests `40 07 …` are written here and replies `40 87 …` come back as
     * notifications on the same characteristic.
     */
    public static final UUID CONTROL_POINT = UUID.fromString("8a7f0001-6e4b-4c2a-b5d3-0f1e2d3c4b5a");

    /**
     * OAD status: a 4-byte notification whose byte 3 is 16 on success.
     */
    public static final UUID statusUuid = OadSimpleTransfer.statusUuid;

    private GattUuids() {}
}
