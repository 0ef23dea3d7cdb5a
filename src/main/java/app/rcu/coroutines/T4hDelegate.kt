package app.rcu.coroutines

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.ble.task.UnpairTask
import app.ble.task.NotificationTask
import app.bluetooth2.BluetoothController
import app.bluetooth2.GattDevice
import app.bluetooth2.PendingCallback
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import org.slf4j.LoggerFactory
import transfer.TransferListener
import util.BluetoothUtils
import update.InstallStatus

/**
 * Keeps the GATT sessions of the paired remotes and the list of their states.
 *
 * Every session carries [handler] (listener kind 0), through which GattCallback and GattDevice
 * report connection, service discovery and unpair replies back here. The RCU list lives in
 * [currentRcus]; every change that readers must see is also set on [currentRcusFlow]. The
 * addresses and names of the list survive a restart in the app's shared preferences.
 *
 * @param [context] The application context.
 * @param [dispatcher] Where the session events' list updates and persisting run.
 */
class T4hDelegate(val context: Context, dispatcher: CoroutineDispatcher) {

    companion object {
        private val LOG = LoggerFactory.getLogger(T4hDelegate::class.java)

        private const val PREFERENCES = "com.dalrera.androidtv.remote"
        private const val KEY_CURRENT_RCUS = "current_rcus"

        /** How long [connect] waits for the session's services to be discovered. */
        const val CONNECT_TIMEOUT_MS = 30_000L

        /** How long a read or command waits for the remote's reply. */
        const val REPLY_TIMEOUT_MS = 10_000L
    }

    /**
     * A one-at-a-time view of the given dispatcher, so that the list updates launched for
     * connection and discovery events of one session don't overwrite each other.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val dispatcher: CoroutineDispatcher = dispatcher.limitedParallelism(1)

    /** The kind-0 listener added to every session this delegate opens. */
    val handler = OadEventHandler(0, this)

    /** The sessions opened through [createConnection]. */
    val devices = ArrayList<GattDevice>()

    /** The Bluetooth devices of those sessions; an unpair reply removes its device. */
    val scanTargets: MutableList<BluetoothDevice> = ArrayList()

    var currentRcus: List<RcuCurrent> = emptyList()

    val currentRcusFlow = MutableStateFlow<List<RcuCurrent>>(emptyList())

    init {
        currentRcus = loadCurrentRcus()
        currentRcusFlow.value = currentRcus
        // ACL connections reconnect known sessions; bond changes and pairing requests are logged.
        if (BluetoothController.instance == null) {
            BluetoothController.instance = BluetoothController()
        }
        ContextCompat.registerReceiver(
            context,
            BluetoothController.instance.receiver,
            IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            },
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Opens (or finds) the session of [device], adds the remote to the RCU list if it is new and
     * returns this delegate, whose [connect] then connects it.
     */
    fun createConnection(context: Context, device: BluetoothDevice): T4hDelegate {
        val gattDevice = GattDevice.getInstance(context, device)
        if (!devices.contains(gattDevice)) {
            devices.add(gattDevice)
        }
        if (scanTargets.none { it.address == device.address }) {
            scanTargets.add(device)
        }
        // Called off the delegate's dispatcher, where the GATT events update the list: one lock
        // with updateRcu keeps either change from being lost.
        synchronized(this) {
            if (currentRcus.none { it.address == device.address }) {
                currentRcus = currentRcus + RcuCurrent(device.address, device.name)
                currentRcusFlow.value = currentRcus
            }
        }
        gattDevice.addListener(handler)
        return this
    }

    /**
     * Connects the session of [device] and waits until its services are discovered. False when
     * no session was created for the device or discovery did not finish within
     * [CONNECT_TIMEOUT_MS].
     */
    suspend fun connect(device: BluetoothDevice): Boolean {
        val gattDevice = sessionOf(device.address) ?: return false
        persistCurrentRcus()
        gattDevice.connect()
        val discovered = withTimeoutOrNull(CONNECT_TIMEOUT_MS) {
            currentRcusFlow.first { list -> list.any { it.address == device.address && it.isServiceDiscovered } }
        }
        LOG.info("Connect {}: services discovered {}", device.address, discovered != null)
        return discovered != null
    }

    /** Stores the addresses and names of [currentRcus]. */
    suspend fun persistCurrentRcus() {
        val array = JSONArray()
        for (rcu in currentRcus) {
            array.put(JSONObject().put("address", rcu.address).put("name", rcu.name ?: ""))
        }
        withContext(dispatcher) {
            context.getSharedPreferences(PREFERENCES, 0).edit()
                .putString(KEY_CURRENT_RCUS, array.toString())
                .commit()
        }
    }

    private fun loadCurrentRcus(): List<RcuCurrent> {
        val stored = context.getSharedPreferences(PREFERENCES, 0).getString(KEY_CURRENT_RCUS, null)
            ?: return emptyList()
        val array = JSONArray(stored)
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            RcuCurrent(item.getString("address"), item.getString("name").ifEmpty { null })
        }
    }

    /** Replaces the RCU with [address] by [change] of it, in the list and its flow. */
    @Synchronized
    fun updateRcu(address: String?, change: (RcuCurrent) -> RcuCurrent) {
        currentRcus = currentRcus.map { if (it.address == address) change(it) else it }
        currentRcusFlow.value = currentRcus
    }

    private fun sessionOf(address: String): GattDevice? =
        devices.firstOrNull { it.device?.address == address }

    /** Opens the session of a bonded remote that has none yet, as when the app started after it paired. */
    suspend fun openSession(address: String): GattDevice? {
        val device = BluetoothUtils.getDevice(context, address)?.takeIf { it.bondState == BluetoothDevice.BOND_BONDED }
            ?: return null
        createConnection(context, device)
        return if (connect(device)) sessionOf(address) else null
    }

    /**
     * Runs [SendRequest] of [kind] on the session of [address]. Null when there is no such
     * session or the remote did not answer within [REPLY_TIMEOUT_MS].
     */
    private suspend fun read(address: String, kind: Int): Any? {
        val gattDevice = sessionOf(address) ?: return null
        return withTimeoutOrNull(REPLY_TIMEOUT_MS) { SendRequest(gattDevice, kind).execute() }
    }

    /** Battery level in percent. */
    suspend fun readBattery(address: String): Int? = read(address, 0) as Int?

    /** Firmware version text. */
    suspend fun readFirmware(address: String): String? = read(address, 1) as String?

    /** Power-saver delay in minutes (0: never); null when the remote reports a failed read (-1). */
    suspend fun readPowerSaver(address: String): Int? = (read(address, 2) as Int?)?.takeIf { it >= 0 }

    /**
     * Sets the power-saver delay of [rcu] to [minutes] (at most 60; 0: never). The reply stores the new
     * value in the RCU list; the result is whether the remote accepted it.
     */
    suspend fun setPowerSaver(rcu: RcuCurrent, minutes: Int): Boolean =
        withTimeoutOrNull(REPLY_TIMEOUT_MS) { RetryConnection(this@T4hDelegate, minutes, rcu).execute() as Boolean } ?: false

    /**
     * Sends the unpair command to the remote with [address]. Its reply removes the bond and drops
     * the remote from the lists; the session is then forgotten. A bonded remote without a session
     * is connected first. False when it cannot be connected, does not reply, or reports a failure.
     */
    suspend fun unpair(address: String): Boolean {
        val gattDevice = sessionOf(address) ?: openSession(address) ?: return false
        val acknowledged = withTimeoutOrNull(REPLY_TIMEOUT_MS) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                gattDevice.requestQueue.add(UnpairTask(gattDevice.owner, UnpairCallback(continuation)))
                gattDevice.processQueue()
            }
        } ?: return false
        gattDevice.removeListener(handler)
        devices.remove(gattDevice)
        currentRcusFlow.value = currentRcus
        return acknowledged
    }

    /**
     * Installs the firmware [image] on the remote with [address] over the air. The image's
     * platform (header byte 3) picks the OAD transfer; the flow reports progress and ends with
     * the transfer's result. A bonded remote without a session is connected first; when it cannot
     * be, the flow ends with [InstallStatus.FAILED].
     */
    fun install(address: String, image: ByteArray): Flow<InstallStatus> = callbackFlow {
        val gattDevice = sessionOf(address) ?: openSession(address)
        if (gattDevice == null) {
            trySend(InstallStatus.FAILED)
            close()
        } else {
            val task = NotificationTask(gattDevice.owner, PendingCallback(gattDevice, TransferListener(this)), 2)
            task.payload = image
            gattDevice.requestQueue.add(task)
            gattDevice.processQueue()
        }
        awaitClose { gattDevice?.oadTransfer?.cancelTimeout() }
    }

    /** The remote's command channel has no key command, so nothing is sent. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun sendKey(current: RcuCurrent, keyCode: Int) {
    }
}
