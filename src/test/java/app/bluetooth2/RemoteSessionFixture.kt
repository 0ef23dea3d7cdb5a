package app.bluetooth2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import app.rcu.coroutines.T4hDelegate
import gatt.GattUuids
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * One remote's GATT session opened through T4hDelegate and marked connected, over Robolectric's
 * Bluetooth shadows. Tests add the characteristics the remote serves and play its notifications.
 */
class RemoteSessionFixture {
    val context = RuntimeEnvironment.getApplication()
    val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(ADDRESS)
    val delegate = T4hDelegate(context, Dispatchers.IO)
    val session: GattDevice
    private val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)

    init {
        reset()
        delegate.createConnection(context, device)
        session = delegate.devices.single()
        session.connect()
        session.connectionState = 2
    }

    val gatt: BluetoothGatt get() = session.gatt!!

    /** The remote serves [uuid] (read, write without response, notify, with a CCCD). */
    fun characteristic(uuid: UUID): BluetoothGattCharacteristic {
        val c = BluetoothGattCharacteristic(
            uuid,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        c.addDescriptor(BluetoothGattDescriptor(GattUuids.CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(c)
        shadowOf(gatt).allowCharacteristicNotification(c)
        session.characteristics[uuid.toString()] = c
        return c
    }

    /** The remote notifies [bytes] on [c]. */
    fun notify(c: BluetoothGattCharacteristic, vararg bytes: Int) {
        c.value = ByteArray(bytes.size) { bytes[it].toByte() }
        session.gattCallback.onCharacteristicChanged(gatt, c)
    }

    /** The last value the app wrote to the remote. */
    fun written(): List<Int> = shadowOf(gatt).latestWrittenBytes.map { it.toInt() and 0xff }

    companion object {
        const val ADDRESS = "00:1A:7D:DA:71:13"

        /** The session registries are static and outlive Robolectric's per-test application. */
        fun reset() {
            BluetoothController.devices.clear()
            BluetoothController.instance = null
            GattDevice.bluetoothManager = null
            GattDevice.bluetoothAdapter = null
        }
    }
}
