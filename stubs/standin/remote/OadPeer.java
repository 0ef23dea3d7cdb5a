// Stand-in for the firmware-update (OAD) target of the stand-in remote control
// (RemoteControlStandIn): a plain stand-in for the device's side of the transfer, not a rebuild of it.
package standin.remote;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The remote's OAD target. It serves the two OAD services the box's transfers look for: the TI
 * family (service f000ffc0: identify ffc1, block ffc2, status ffc3, page ffc4), which the simple
 * and legacy transfers use, and the block family (service f00d0000: identify 0001, block 0002,
 * page 0003, notify 0004) of the block transfer. A transfer goes as the box drives it:
 * <ul>
 * <li>the box writes the 16-byte image header to an identify characteristic; the remote reads the
 * image's version (bytes 4-6, major.minor.patch) and length with the header (bytes 8-11,
 * little-endian) and asks for block 0 ({@code 00 00} on that family's block characteristic), or,
 * when {@link #rejectHeader} is set, answers with that header error on the page characteristic
 * ({@code 00 00 00 code} on ffc4, {@code code} on 0003);</li>
 * <li>the box writes blocks {@code index-lo index-hi data…} to the block characteristic; the remote
 * keeps them by index, asks for the next one (a request the box only hears while it has the
 * block notifications on), until it holds the whole image: with its header for a TI-family image
 * whose header byte 14 is not 2, without it otherwise;</li>
 * <li>it then reports the end on the status characteristic ffc3, {@code 10 00 00 10} (install
 * confirmed, OAD success), whether or not the box turned those notifications on (the block
 * transfer never does), and reboots into the new image: the firmware characteristic serves the
 * header's version, the link drops and comes back up.</li>
 * </ul>
 */
public class OadPeer {
    public static final UUID TI_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID TI_IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID TI_BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    public static final UUID STATUS = UUID.fromString("f000ffc3-0451-4000-b000-000000000000");
    public static final UUID TI_PAGE = UUID.fromString("f000ffc4-0451-4000-b000-000000000000");
    public static final UUID BLOCK_SERVICE = UUID.fromString("f00d0000-2009-d00d-2019-f0d1d0badbed");
    public static final UUID BLOCK_IDENTIFY = UUID.fromString("f00d0001-2009-d00d-2019-f0d1d0badbed");
    public static final UUID BLOCK_BLOCK = UUID.fromString("f00d0002-2009-d00d-2019-f0d1d0badbed");
    public static final UUID BLOCK_PAGE = UUID.fromString("f00d0003-2009-d00d-2019-f0d1d0badbed");
    public static final UUID BLOCK_NOTIFY = UUID.fromString("f00d0004-2009-d00d-2019-f0d1d0badbed");

    /** The header error the remote answers an image header with; 0 accepts it. */
    public int rejectHeader;

    private final RemoteControlStandIn remote;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    /** The header of the transfer in progress, null when none runs. */
    private byte[] header;
    /** The block characteristic of that transfer's family. */
    private BluetoothGattCharacteristic block;
    private int expected;
    private final Map<Integer, Integer> received = new HashMap<>();

    OadPeer(RemoteControlStandIn remote) {
        this.remote = remote;
        for (UUID uuid : Arrays.asList(TI_IDENTIFY, TI_BLOCK, STATUS, TI_PAGE, BLOCK_IDENTIFY, BLOCK_BLOCK, BLOCK_PAGE, BLOCK_NOTIFY)) {
            BluetoothGattCharacteristic c = RemoteControlStandIn.characteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            c.addDescriptor(new BluetoothGattDescriptor(RemoteControlStandIn.CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            characteristics.put(uuid, c);
        }
    }

    void addServices(List<BluetoothGattService> services) {
        services.add(RemoteControlStandIn.service(TI_SERVICE, get(TI_IDENTIFY), get(TI_BLOCK), get(STATUS), get(TI_PAGE)));
        services.add(RemoteControlStandIn.service(BLOCK_SERVICE, get(BLOCK_IDENTIFY), get(BLOCK_BLOCK), get(BLOCK_PAGE), get(BLOCK_NOTIFY)));
    }

    private BluetoothGattCharacteristic get(UUID uuid) {
        return characteristics.get(uuid);
    }

    /** A write from the box; true when it was one of the OAD characteristics. */
    boolean onWrite(UUID uuid, byte[] value) {
        if (uuid.equals(TI_IDENTIFY) || uuid.equals(BLOCK_IDENTIFY)) {
            onHeader(uuid.equals(TI_IDENTIFY), value);
            return true;
        }
        if (uuid.equals(TI_BLOCK) || uuid.equals(BLOCK_BLOCK)) {
            onBlock(value);
            return true;
        }
        return characteristics.containsKey(uuid);
    }

    private void onHeader(boolean ti, byte[] value) {
        BluetoothGattCharacteristic page = get(ti ? TI_PAGE : BLOCK_PAGE);
        block = get(ti ? TI_BLOCK : BLOCK_BLOCK);
        received.clear();
        if (rejectHeader != 0 || value.length < 16) {
            header = null;
            int code = rejectHeader != 0 ? rejectHeader : 4;
            remote.notify(page, ti ? new byte[]{0, 0, 0, (byte) code} : new byte[]{(byte) code});
            return;
        }
        header = value.clone();
        int length = (header[8] & 0xff) | (header[9] & 0xff) << 8 | (header[10] & 0xff) << 16 | (header[11] & 0xff) << 24;
        // A TI-family image goes whole unless its header is a block of its own; the block family sends what follows the header.
        expected = ti && header[14] != 2 ? length : length - 16;
        remote.notify(block, (byte) 0, (byte) 0);
    }

    private void onBlock(byte[] value) {
        if (header == null || value.length < 3) {
            return;
        }
        int index = (value[0] & 0xff) | (value[1] & 0xff) << 8;
        received.put(index, value.length - 2);
        int total = 0;
        for (int size : received.values()) {
            total += size;
        }
        if (total < expected) {
            remote.notify(block, (byte) (index + 1), (byte) ((index + 1) >> 8));
            return;
        }
        String version = (header[4] & 0xff) + "." + (header[5] & 0xff) + "." + (header[6] & 0xff);
        header = null;
        remote.send(get(STATUS), (byte) 0x10, (byte) 0, (byte) 0, (byte) 0x10);
        remote.reboot(version);
    }
}
