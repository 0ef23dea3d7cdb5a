// Stand-in for a Bluetooth LE remote control unit (RCU) under Robolectric's Bluetooth shadows: a
// plain stand-in for the device, not a rebuild of it. Tests and the launcher install it.
package standin.remote;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One remote control in range of the box. While not bonded it advertises its name (pairing mode),
 * so an LE scan filtering on that name finds it; the box's {@code createBond()} bonds it, or fails
 * the bond when {@link #refuseBond} is set. A GATT connection finds its services: battery level
 * (2a19), firmware revision (2a26), and the remote's own service with the capabilities and command
 * characteristics (UUIDs of {@code gatt.GattUuids}). Commands written to the command
 * characteristic, {@code 40 07 sub …}, are answered by notifications {@code 40 87 sub …}: 01 unpair,
 * 03 set the power-saver delay (minutes, at most 60; 0 never), 04 read it. {@link #unpairFromRemote} is the unpair
 * the remote starts itself ({@code 40 87 02 reason}).
 *
 * <p>Under Robolectric the shadows connect no peer: this class holds the bonded set of the box's
 * adapter itself, sends the bond broadcasts, and calls the app's {@link BluetoothGattCallback}
 * itself, every call posted to the main looper (the shadows would call it synchronously, from
 * inside the app's own request). Bonds go through {@link Bonds}, the shadow of
 * {@link BluetoothDevice} a run installs with {@code @Config(shadows = RemoteControlStandIn.Bonds.class)}.
 *
 * <p>The firmware transfer (OAD) plugs in through {@link #services()} and {@link #onWrite}: its
 * {@link OadPeer} takes the image the box sends and reboots into it ({@link #reboot}).
 */
public class RemoteControlStandIn {
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID REMOTE_SERVICE = UUID.fromString("8a7f0000-6e4b-4c2a-b5d3-0f1e2d3c4b5a");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID CAPABILITIES = UUID.fromString("8a7f0002-6e4b-4c2a-b5d3-0f1e2d3c4b5a");
    public static final UUID COMMAND = UUID.fromString("8a7f0001-6e4b-4c2a-b5d3-0f1e2d3c4b5a");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The remotes installed in this run, by address. */
    private static final Map<String, RemoteControlStandIn> REMOTES = new HashMap<>();

    public final Context context;
    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;
    public final String name;
    public final String address;
    private int battery = 80;
    private String firmware = "1.0.0";
    /** Power-saver delay in minutes (0: never). */
    public int powerSaver = 30;
    /**
     * Capabilities: [0] encryption, [1] flags (bit 0 dynamic OAD, bit 1 handshake, bit 2 freewheel).
     * With the handshake the box keeps listening after the last block until the remote reports the end.
     */
    public byte[] capabilities = {0, 2};
    /** Fails the next bonds (the user did not confirm, or the remote is not in pairing mode). */
    public boolean refuseBond;
    /** The box's connection to this remote while it lasts. */
    public BluetoothGatt gatt;
    private BluetoothGattCallback app;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic batteryLevel = characteristic(BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ);
    private final BluetoothGattCharacteristic firmwareRevision = characteristic(FIRMWARE_REVISION, BluetoothGattCharacteristic.PROPERTY_READ);
    private final BluetoothGattCharacteristic capabilitiesCharacteristic = characteristic(CAPABILITIES, BluetoothGattCharacteristic.PROPERTY_READ);
    public final BluetoothGattCharacteristic command = characteristic(COMMAND,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    /** Characteristics whose notifications the box turned on (CCCD 01 00). */
    private final Set<UUID> notifying = new HashSet<>();
    /** The firmware-update target. */
    public final OadPeer oad = new OadPeer(this);

    /**
     * A remote with this name and address in range of the box's adapter (which this turns on);
     * then either {@link #advertise()} (pairing mode) or {@link #setBonded} (paired before).
     */
    public static RemoteControlStandIn install(Context context, String name, String address) {
        RemoteControlStandIn remote = new RemoteControlStandIn(context, name, address);
        REMOTES.put(address, remote);
        return remote;
    }

    protected RemoteControlStandIn(Context context, String name, String address) {
        this.context = context;
        this.adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        this.name = name;
        this.address = address;
        this.device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onConnect);
        command.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        setBattery(battery);
        setFirmware(firmware);
    }

    static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        return new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** The installed remote with this address, or null. */
    public static RemoteControlStandIn at(String address) {
        return REMOTES.get(address);
    }

    public void setBattery(int percent) {
        battery = percent;
        batteryLevel.setValue(new byte[]{(byte) percent});
    }

    /** The version as the remote serves it: the text and one terminating byte. */
    public void setFirmware(String version) {
        firmware = version;
        byte[] text = version.getBytes(StandardCharsets.UTF_8);
        firmwareRevision.setValue(Arrays.copyOf(text, text.length + 1));
    }

    public int getBattery() {
        return battery;
    }

    public String getFirmware() {
        return firmware;
    }

    public boolean isBonded() {
        return adapter.getBondedDevices().contains(device);
    }

    /** Sends the local-name advertisement the box's LE scans receive. */
    public void advertise() {
        byte[] local = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[local.length + 2];
        record[0] = (byte) (local.length + 1);
        record[1] = 0x09;
        System.arraycopy(local, 0, record, 2, local.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(record), -60, System.nanoTime()));
    }

    /**
     * Bonds with the box: in its bonded set, BOND_BONDED, and the bond broadcast. A refused bond
     * starts and then fails (BOND_NONE), as on a device.
     */
    public boolean bond() {
        if (refuseBond) {
            broadcastBond(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
            return true;
        }
        setBonded(true);
        broadcastBond(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        return true;
    }

    /** The bond is removed (on either side): out of the bonded set, the link drops, BOND_NONE. */
    public boolean unbond() {
        if (!isBonded()) {
            return false;
        }
        setBonded(false);
        broadcastBond(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED);
        disconnect();
        return true;
    }

    /** Puts the bond as it stands, without a broadcast. */
    public void setBonded(boolean bonded) {
        Set<BluetoothDevice> set = new LinkedHashSet<>(adapter.getBondedDevices());
        if (bonded) {
            set.add(device);
        } else {
            set.remove(device);
        }
        shadowOf(adapter).setBondedDevices(set);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
    }

    /** A paired remote wakes up (a key press): its link to the box comes up. */
    public void linkUp() {
        shadowOf(device).setConnected(true);
        Intent intent = new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        context.sendBroadcast(intent);
    }

    private void broadcastBond(int state, int previous) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        context.sendBroadcast(intent);
    }

    /** The services a connection discovers. */
    protected List<BluetoothGattService> services() {
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(service(BATTERY_SERVICE, batteryLevel));
        services.add(service(DEVICE_INFORMATION, firmwareRevision));
        services.add(service(REMOTE_SERVICE, capabilitiesCharacteristic, command));
        oad.addServices(services);
        return services;
    }

    protected static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    /** The box connects (connectGatt): the services are set up, then the link comes up. */
    private void onConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        capabilitiesCharacteristic.setValue(capabilities);
        for (BluetoothGattService service : services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(c);
                }
            }
        }
        this.gatt = gatt;
        this.app = shadow.getGattCallback();
        shadow.setGattCallback(new Link(gatt, app));
        notifying.clear();
        main.post(() -> {
            shadowOf(device).setConnected(true);
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
    }

    /** The link drops (the remote reboots, unpairs or leaves). */
    public void disconnect() {
        BluetoothGatt gatt = this.gatt;
        BluetoothGattCallback app = this.app;
        if (gatt == null) {
            return;
        }
        this.gatt = null;
        main.post(() -> {
            shadowOf(device).setConnected(false);
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    /** Notifies {@code value} on {@code c} if the box turned its notifications on. */
    public void notify(BluetoothGattCharacteristic c, byte... value) {
        if (notifying.contains(c.getUuid())) {
            send(c, value);
        }
    }

    /** Notifies {@code value} on {@code c} whether or not the box turned its notifications on. */
    void send(BluetoothGattCharacteristic c, byte... value) {
        BluetoothGatt gatt = this.gatt;
        BluetoothGattCallback app = this.app;
        if (gatt == null) {
            return;
        }
        main.post(() -> {
            c.setValue(value);
            app.onCharacteristicChanged(gatt, c);
        });
    }

    /** The remote unpairs itself (its reset combination): tells the box, then forgets the bond. */
    public void unpairFromRemote(int reason) {
        notify(command, (byte) 0x40, (byte) 0x87, (byte) 0x02, (byte) reason);
        main.post(this::unbond);
    }

    /**
     * The remote restarts into a new image: it serves {@code version}, its link drops and comes
     * back up once the box has seen it drop.
     */
    public void reboot(String version) {
        main.post(() -> {
            setFirmware(version);
            disconnect();
            main.post(this::linkUp);
        });
    }

    /** A write from the box; OAD writes go to {@link #oad}, commands on the command characteristic, anything else is ignored. */
    protected void onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (oad.onWrite(c.getUuid(), value)) {
            return;
        }
        if (!c.getUuid().equals(COMMAND) || value.length < 3 || value[0] != 0x40 || value[1] != 0x07) {
            return;
        }
        switch (value[2]) {
            case 1:
                notify(command, (byte) 0x40, (byte) 0x87, (byte) 0x01, (byte) 0x00);
                main.post(this::unbond);
                break;
            case 3:
                boolean valid = value.length >= 4 && value[3] >= 0 && value[3] <= 60;
                if (valid) {
                    powerSaver = value[3];
                }
                notify(command, (byte) 0x40, (byte) 0x87, (byte) 0x03, (byte) (valid ? 0 : 1));
                break;
            case 4:
                notify(command, (byte) 0x40, (byte) 0x87, (byte) 0x04, (byte) powerSaver, (byte) 0x00);
                break;
            default:
                break;
        }
    }

    /** Takes the shadow's synchronous answers and hands them to the app's callback on the main looper. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            main.post(() -> app.onCharacteristicRead(gatt, c, value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            main.post(() -> app.onCharacteristicWrite(gatt, c, status));
            // The answer is queued right behind the write's completion: the box matches a reply to
            // the request that completed last.
            onWrite(c, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CLIENT_CONFIG.equals(d.getUuid())) {
                if (d.getValue() != null && d.getValue().length > 0 && d.getValue()[0] != 0) {
                    notifying.add(d.getCharacteristic().getUuid());
                } else {
                    notifying.remove(d.getCharacteristic().getUuid());
                }
            }
            main.post(() -> app.onDescriptorWrite(gatt, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> app.onMtuChanged(gatt, mtu, status));
        }
    }

    /**
     * The box's side of a bond with an installed remote: {@code createBond()} asks the remote
     * ({@link #bond()}), {@code removeBond()} drops it ({@link #unbond()}). Other devices keep the
     * plain shadow.
     */
    @Implements(BluetoothDevice.class)
    public static class Bonds extends ShadowBluetoothDevice {
        @RealObject
        BluetoothDevice real;

        private RemoteControlStandIn remote() {
            RemoteControlStandIn remote = REMOTES.get(real.getAddress());
            return remote != null && remote.device == real ? remote : null;
        }

        @Implementation
        @Override
        protected boolean createBond() {
            RemoteControlStandIn remote = remote();
            return remote != null ? remote.bond() : super.createBond();
        }

        @Implementation
        @Override
        protected boolean removeBond() {
            RemoteControlStandIn remote = remote();
            return remote != null ? remote.unbond() : super.removeBond();
        }
    }
}
