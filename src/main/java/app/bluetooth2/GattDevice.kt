/*
 * Manages one Bluetooth LE remote's GATT connection. It runs a queue of BleTask requests one at a
 * time and turns incoming characteristic notifications into replies for those tasks. Instances are
 * shared through BluetoothController.devices, and getInstance reuses the one whose device address
 * matches. Requests are queued under the object's lock, and processQueue runs them only while
 * connectionState is 2. onRequestCompleted moves the finished task to executedRequest and starts
 * the next one. handleNotification finds the task a reply belongs to in currentRequest or
 * executedRequest and resumes that task's callback continuation. It also updates the capability
 * flags, the T4hDelegate remote lists or the OAD transfer's status stream.
 */
package app.bluetooth2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import gatt.GattUuids
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import logging.Logger
import oad.OadSimpleTransfer
import oad.OadTransfer
import app.rcu.coroutines.BatteryLevelCallback
import app.rcu.coroutines.CommandResultCallback
import app.rcu.coroutines.FirmwareVersionCallback
import app.rcu.coroutines.ModeChangeCallback
import app.rcu.coroutines.ModeReadCallback
import app.rcu.coroutines.OadEventHandler
import app.rcu.coroutines.T4hDelegate
import app.rcu.coroutines.UnpairCallback
import app.ble.task.BleTask
import app.ble.task.ReadPowerSaverTask
import app.ble.task.UnpairTask
import app.ble.task.NotificationTask
import app.ble.task.ReadBatteryLevelTask
import app.ble.task.ReadFirmwareRevisionTask
import app.ble.task.WriteDataTask
import app.ble.task.WriteModeTask
import app.ble.task.WriteZeroTask
import transfer.TransferListener
import update.InstallStatus
import java.io.PrintWriter
import java.io.StringWriter
import java.security.InvalidParameterException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume

class GattDevice(context: Context, device: BluetoothDevice) {
    @JvmField
    var context: Context? = context
    @JvmField
    var gatt: BluetoothGatt? = null
    @JvmField
    var device: BluetoothDevice? = device
    /**
     * Keys must be in UUID.toString() form because getCharacteristic builds its lookup key the
     * same way; writeCharacteristic rejects any UUID that is not in this map.
     */
    @JvmField
    var characteristics: HashMap<String, BluetoothGattCharacteristic> = HashMap<String, BluetoothGattCharacteristic>()
    /**
     * FIFO of pending tasks: processQueue always takes the head, and every change happens inside
     * this object's synchronized methods.
     */
    @JvmField
    var requestQueue: java.util.ArrayList<BleTask> = java.util.ArrayList<BleTask>()
    /**
     * Last task that onRequestCompleted retired. A reply notification can arrive after its task
     * completed, so handleNotification matches replies against this field; it is cleared once a
     * reply has resumed a callback.
     */
    @JvmField
    var executedRequest: BleTask? = null
    /**
     * Task in flight; while it is non-null, processQueue returns at once, which keeps only one
     * request outstanding.
     */
    @JvmField
    var currentRequest: BleTask? = null
    /**
     * processQueue treats only 2 (the value of BluetoothProfile.STATE_CONNECTED) as connected; any
     * other value makes it call connect instead of running a task.
     */
    @JvmField
    var connectionState = 1
    @JvmField
    var mtu = 0
    /**
     * Stays false until a CAPABILITIES notification arrives; each such notification overwrites all
     * four flags.
     */
    @JvmField
    var supportsEncryption: Boolean = false
    @JvmField
    var supportsDynamicOad: Boolean = false
    @JvmField
    var supportsHandshake: Boolean = false
    @JvmField
    var supportsFreewheel: Boolean = false
    /**
     * Always this object; tasks created here and handleNotification reach the device through it.
     */
    @JvmField
    val owner: GattDevice = this
    /**
     * Created once per object and handed to connectGatt, so every event of this connection is
     * delivered with this device.
     */
    @JvmField
    val gattCallback: GattCallback = GattCallback(this)
    /**
     * While non-null, install-status notifications are routed to this transfer's listener scope.
     */
    @JvmField
    var oadTransfer: OadTransfer? = null
    @JvmField
    // GATT events and the app's calls reach it from different threads; each loop walks a snapshot.
    val listeners: CopyOnWriteArrayList<OadEventHandler> = CopyOnWriteArrayList<OadEventHandler>()

    /**
     * The manager and adapter are static, so only the first instance fetches the "bluetooth"
     * system service. If that lookup returns null and no adapter is cached yet, manager!! throws
     * NullPointerException.
     */
    init {
        var manager = bluetoothManager
        if (manager == null) {
            manager = context.getSystemService("bluetooth") as BluetoothManager?
        }
        bluetoothManager = manager
        val adapter = bluetoothAdapter
        bluetoothAdapter = adapter ?: manager!!.adapter
        if (BluetoothController.instance == null) {
            BluetoothController.instance = BluetoothController()
        }
        // Register this device once with the shared controller
        val devices = BluetoothController.devices
        // GattDevice does not override equals, so this stops only the same object being added
        // twice, not a second object for the same address.
        if (!devices.contains(this)) {
            devices.add(this)
        }
    }

    /**
     * Registered listeners get onDescriptorWritten whenever the queue drains; kind 0 listeners
     * also take part in unpair handling. Adding a listener twice has no effect.
     */
    fun addListener(listener: OadEventHandler) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Only the first call opens a connection. While gatt is non-null, repeated calls from
     * processQueue do nothing, so no second connection is started. autoConnect is false, so
     * Android makes a direct connection attempt.
     */
    fun connect() {
        val gatt = this.gatt
        if (gatt == null) {
            this.gatt = device!!.connectGatt(context, false, gattCallback);
        }
    }

    /**
     * Tasks queued while not connected stay in requestQueue until a later processQueue call runs
     * with connectionState 2.
     */
    @Synchronized
    fun enqueueRead(characteristicUuid: UUID) {
        val ta = NotificationTask(owner, null, 0)
        ta.payload = characteristicUuid
        requestQueue.add(ta)
        if (connectionState == 2) {
            processQueue()
        }
    }

    @Synchronized
    fun enqueueNotify(characteristicUuid: UUID) {
        val ta = NotificationTask(owner, characteristicUuid)

        requestQueue.add(ta)
        if (connectionState == 2) {
            processQueue()
        }
    }

    fun getCharacteristic(uuid: UUID): BluetoothGattCharacteristic? {
        val key = uuid.toString()
        if (characteristics.containsKey(key)) {
            return characteristics[key]
        }

        return null
    }

    /**
     * Keeping the finished task in executedRequest lets late replies still find it. If nothing is
     * in flight, the call only runs processQueue.
     */
    @Synchronized fun onRequestCompleted() {
        var finished: BleTask? = currentRequest
        if (finished != null) {
            Logger.log(3, "Executed a " + finished.javaClass.name)
            executedRequest = currentRequest
            currentRequest = null
        }
        processQueue()
    }

    /**
     * Steps in order: wait if a task is in flight, connect if the device is not connected, report
     * a drained queue, or else take the head task and run it.
     */
    @Synchronized
    fun processQueue() {
        if (currentRequest != null) {
            return  // Nothing to do
        }
        if (connectionState != 2) {
            // Returns without dequeuing, so every queued task is kept for a later call.
            Logger.log(4, "Device was not connected. Attempting to connect.")
            connect()
            return
        }
        // The drained-queue event fires on every call that finds nothing queued and nothing in
        // flight, not only right after the last task.
        if (requestQueue.size == 0) {
            val member = listeners.iterator()
            while (member.hasNext()) {
                val l = member.next()
                l.onDescriptorWritten()
            }
            return
        }
        // currentRequest is set before execute, so a reentrant processQueue call from inside
        // execute stops at the first check.
        val currentRequest = requestQueue.removeAt(0).also { this.currentRequest = it }
        if (currentRequest.canExecute()) {
            (currentRequest).execute()
        } else {
            Logger.log(4, "Request assertion failed before execution. Skipping " + currentRequest.javaClass.name + ".")
            // A skipped task recurses through onRequestCompleted into processQueue. The lock is
            // reentrant, and each skipped task adds one pair of stack frames.
            onRequestCompleted()
        }
    }

    /**
     * Lets the queue run again while the task in flight is still working: an OAD start queues the
     * transfer's own requests, which would otherwise wait behind it forever.
     */
    fun clearPendingRequest() {
        currentRequest = null
    }

    /**
     * Removing a listener that is not registered is ignored.
     */
    fun removeListener(listener: OadEventHandler) {
        if (!listeners.contains(listener)) return
        listeners.remove(listener)
    }

    /**
     * Throws InvalidParameterException, and queues nothing, when the UUID is null or not in
     * characteristics, or when data is null or empty. Unlike the enqueue methods, it calls
     * processQueue whatever the connectionState, so a disconnected device gets a connect attempt.
     */
    @Synchronized
    fun writeCharacteristic(characteristicUuid: UUID?, data: ByteArray?) {
        // The task is built with empty fields and filled only after both checks below pass.
        val request = WriteDataTask(owner, null).also {
            it.characteristicUuid = null
            it.data = null
        }

        if (characteristicUuid == null || owner.getCharacteristic(characteristicUuid) == null) {
            throw InvalidParameterException("Invalid characteristic")
        }
        if (data == null || data.size == 0) {
            throw InvalidParameterException("Empty data")
        }

        request.data = data
        request.characteristicUuid = characteristicUuid
        requestQueue.add(request)
        processQueue()
    }

    companion object {
        var bluetoothManager: BluetoothManager? = null
        var bluetoothAdapter: BluetoothAdapter? = null
        /**
         * Linear scan by address; the first match wins. The cast throws ClassCastException if the
         * controller list holds anything else, and device!! throws if a registered entry's device
         * was set to null. A new object registers itself in init.
         */
        fun getInstance(context: Context, device: BluetoothDevice): GattDevice {
            var gattDevice: GattDevice? = null
            if (BluetoothController.instance == null) {
                BluetoothController.instance = BluetoothController()
            }
            val member = BluetoothController.devices.iterator()
            while (member.hasNext()) {
                val candidate = member.next() as GattDevice
                if (candidate.device!!.getAddress() == device.getAddress()) {
                    gattDevice = candidate
                    break
                }
            }
            if (gattDevice == null) {
                gattDevice = GattDevice(context, device)
            }
            return gattDevice
        }

        /**
         * Works out the notification's meaning from the characteristic UUID string and the leading
         * bytes. Whenever a reply resumes a task's continuation, executedRequest is cleared at the
         * end.
         */
        @JvmStatic
        fun handleNotification(gattDevice: GattDevice, gattCharacteristic: BluetoothGattCharacteristic, data: ByteArray) {
            val listeners: CopyOnWriteArrayList<OadEventHandler> = gattDevice.listeners
            val owner: GattDevice = gattDevice.owner
            // Set when this notification resumes a task's callback.
            var replied = false
            // UUID.toString() already yields lowercase hex; the checks below compare against the
            // toString of constants.
            val uuid: String = gattCharacteristic.getUuid().toString().lowercase()

            // Bytes are logged as signed decimals: 0xFF logs as -1.
            val builder = StringBuilder()
            for (value in data) {
                builder.append(value.toInt())
                builder.append(" ")
            }
            Logger.log(3, "Data received on " + uuid + ": " + builder.toString())
            if (uuid == GattUuids.FIRMWARE_REVISION.toString()) {
                String(data)
                Logger.log(2, "Firmware: " + String(data))

                // The reply can arrive while the task is still in flight or after it completed, so
                // currentRequest is checked first and executedRequest second.
                var request: BleTask? = gattDevice.currentRequest
                if (request == null) {
                    request = gattDevice.executedRequest
                }
                if (request is ReadFirmwareRevisionTask) {
                    val cb = request.callback as FirmwareVersionCallback?
                    if (cb != null) {
                        // The last byte is not part of the version text
                        val result: kotlin.ByteArray = data.dropLast(1).toByteArray()
                        replied = true
                        cb.continuation.resume(String(result, Charsets.UTF_8))
                    }
                }
            } else if (uuid == GattUuids.BATTERY_LEVEL.toString() && data.size > 0) {
                Logger.log(2, "Battery: " + data[0].toInt())
                var request: BleTask? = gattDevice.currentRequest
                if (request == null) {
                    request = gattDevice.executedRequest
                }
                if (request is ReadBatteryLevelTask) {
                    val cb = request.callback as BatteryLevelCallback?
                    if (cb != null) {
                        replied = true
                        cb.continuation.resume(data[0].toInt())
                    }
                }
            } else if (uuid == GattUuids.CAPABILITIES.toString() && data.size >= 2) {
                // Byte 0 is the encryption flag and byte 1 a bit set. For example, [1, 5] gives
                // encryption true, and 5 = 0b101 sets dynamic OAD and freewheel but not handshake.
                val encryption = data[0] > 0
                owner.supportsEncryption = encryption
                val flags = data[1].toInt()
                owner.supportsDynamicOad = (flags and 1) > 0
                owner.supportsHandshake = (flags and 2) > 0
                owner.supportsFreewheel = (flags and 4) > 0
                Logger.log(2, "Supports encryption: " + (if (encryption) "Yes" else "No"))
                Logger.log(2, "Supports dynamic OAD: " + (if (owner.supportsDynamicOad) "Yes" else "No"))
                Logger.log(2, "Supports handshake: " + (if (owner.supportsHandshake) "Yes" else "No"))
                Logger.log(2, "Supports freewheel: " + (if (owner.supportsFreewheel) "Yes" else "No"))
            } else if (uuid == GattUuids.CONTROL_POINT.toString() && data.size >= 2 && (data[0].toInt() and 255) == 64) {
                val command = data[1].toInt() and 255
                // Command 135 with sub-command 1 is an unpair reply, and status 0 resumes true.
                // Only executedRequest is checked, so the reply must come after the UnpairTask
                // completed.
                if (command == 135 && data.size >= 3) {
                    val subCommand = data[2].toInt() and 255
                    if (subCommand == 1 && data.size >= 4) {
                        val status = data[3].toInt() and 255
                        val request = gattDevice.executedRequest
                        if (request != null && request is UnpairTask) {
                            val cb = request.callback as UnpairCallback?
                            if (cb != null) {
                                replied = true
                                cb.continuation.resume(status == 0)
                            }
                        }
                        // Each kind 0 listener targets a T4hDelegate: this device's address is
                        // removed from its scan targets and current remotes, then persisted in a
                        // coroutine that is not awaited.
                        for (listener in listeners) {
                            when (listener.kind) {
                                0 -> {
                                    val t4hHandler = listener.target as T4hDelegate
                                    t4hHandler.scanTargets.removeIf { scanTarget ->
                                        scanTarget.address == gattDevice.device?.address
                                    }
                                    val remaining = java.util.ArrayList<RcuCurrent>()
                                    for (currentRcu in (t4hHandler.currentRcus as Iterable<RcuCurrent>)) {
                                        if (currentRcu.address != gattDevice.device?.address) {
                                            remaining.add(currentRcu)
                                        }
                                    }
                                    t4hHandler.currentRcus = remaining
                                    CoroutineScope(t4hHandler.dispatcher).launch {
                                        t4hHandler.persistCurrentRcus()
                                    }
                                }
                                else -> {}
                            }
                        }
                        // The bond is removed through reflection whatever the status value;
                        // failures are only logged at level 5.
                        try {
                            owner.device!!.javaClass.getMethod("removeBond").invoke(owner.device)
                        } catch (e: Exception) {
                            val writer = StringWriter()
                            e.printStackTrace(PrintWriter(writer))
                            Logger.log(5, "Unpair caught an exception: " + e.message + ", Stack trace: " + writer.toString())
                        }
                    }
                    // Sub-command 2 also removes the bond, with no task callback or listener
                    // involved.
                    if (subCommand == 2 && data.size >= 4) {
                        val reason = data[3]
                        try {
                            owner.device!!.javaClass.getMethod("removeBond").invoke(owner.device)
                        } catch (e: Exception) {
                            val writer = StringWriter()
                            e.printStackTrace(PrintWriter(writer))
                            Logger.log(5, "Unpair caught an exception: " + e.message + ", Stack trace: " + writer.toString())
                        }
                    }
                    // Mode reply: status 0 resumes true, and only then do the list and flow
                    // take cb.mode.
                    if (subCommand == 3 && data.size >= 4) {
                        val status = data[3].toInt() and 255
                        val request = gattDevice.executedRequest
                        if (request != null && request is WriteModeTask) {
                            val cb = request.callback as ModeChangeCallback?
                            if (cb != null) {
                                // The entry is matched by the callback's own gattDevice address.
                                // Even with a nonzero status, a fresh copy of the list is assigned
                                // to both the list and the flow.
                                val z = status == 0
                                val t4hHandler = cb.delegate
                                var updated = java.util.ArrayList<RcuCurrent>()
                                var its = t4hHandler.currentRcus
                                for (item in its as Iterable<RcuCurrent>) {
                                    var rcu = item
                                    if (z && rcu.address == cb.gattDevice.device?.address) {
                                        rcu = rcu.copy(
                                            powerSaver = cb.mode
                                        )
                                    }
                                    updated.add(rcu)
                                }
                                t4hHandler.currentRcus = updated
                                t4hHandler.currentRcusFlow.value = updated
                                replied = true
                                cb.continuation.resume(z)
                            }
                        }
                    } else if (subCommand == 4 && data.size >= 5) {
                        // Example: [64, 135, 4, 2, 0] resumes 2, while [64, 135, 4, 2, 1] resumes
                        // -1 because the result byte is not 0.
                        val value = data[3].toInt() and 255
                        val result = data[4].toInt() and 255
                        val request = gattDevice.executedRequest
                        if (request != null && request is ReadPowerSaverTask) {
                            val cb = request.callback as ModeReadCallback?
                            if (cb != null) {
                                replied = true
                                var success = false
                                if (result == 0) {
                                    success = true
                                }
                                if (success) {
                                    cb.continuation.resume(value)
                                } else {
                                    cb.continuation.resume(-1)
                                }
                            }
                        }
                    }
                } else if (command == 136 && data.size >= 3) {
                    val value = data[2]
                } else if (command == 137) {
                    if (data.size >= 4 && (data[2].toInt() and 255) == 1) {
                        val value = data[3]
                    }
                } else if (command == 138 && data.size >= 3) {
                    val subCommand = data[2].toInt() and 255
                    if (subCommand == 2 && data.size >= 12) {
                        val value = data[3]
                        val uuidBytes = ByteArray(8)
                        System.arraycopy(data, 4, uuidBytes, 0, 8)
                    }
                    if (subCommand == 6 && data.size >= 6) {
                        val first = data[3]
                        val second = data[4]
                        val third = data[5]
                    }
                } else if (command == 139 && data.size >= 4 &&
                    data[2].toInt() and 255 == 4
                ) {
                    val value = data[3]
                }
            }
            // && binds tighter than ||: anything that is not an install-status UUID, or any empty
            // notification, takes this branch, so the else branch can read data[0] safely.
            if (uuid != OadSimpleTransfer.installStatusUuid.toString()
                && uuid != OadSimpleTransfer.installStatusUuid2.toString() || data.size <= 0
            ) {
                // At least 3 bytes are needed because byte 2 is the status; status 0 resumes a
                // waiting WriteZeroTask callback with true.
                if ((uuid == OadSimpleTransfer.controlUuid.toString() || uuid == OadSimpleTransfer.controlUuid2.toString()) && data.size > 2) {
                    val request = gattDevice.executedRequest
                    if (request != null && request is WriteZeroTask) {
                        val cb = request.callback as CommandResultCallback?
                        val status = data[2].toInt() and 255
                        if (cb != null) {
                            replied = true
                            cb.continuation.resume(status == 0)
                        }
                    }
                }
            } else {
                // Ignored when no transfer is active. Code 16 means accepted and sends nothing
                // here; code 17 sends CONFIRMATION_FAILED and cancels the producer scope, ending
                // the status stream. Other codes are ignored.
                val installSession = gattDevice.oadTransfer
                if (installSession != null) {
                    val code = data[0]
                    if (data.size >= 2) {
                        val detail = data[1]
                    }
                    if (code.toInt() == 16 || code.toInt() == 17) {
                        val listener: TransferListener = installSession.listener
                        var accepted = false
                        if (code.toInt() == 16) {
                            accepted = true
                        }
                        val scope = listener.scope as ProducerScope<InstallStatus>
                        if (!accepted) {
                            scope.trySend(InstallStatus.CONFIRMATION_FAILED)
                            scope.cancel("onInstallConfirmation failed")
                        }
                    }
                }
            }
            // Cleared once a notification has resumed a task's callback, so a reply for an already
            // finished task still matches after unrelated notifications.
            if (replied) gattDevice.executedRequest = null
        }
    }
}
