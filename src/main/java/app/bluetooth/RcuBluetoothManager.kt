/*
 * Tracks the Bluetooth remotes bonded to this device and exposes them as flows, and sends pairing,
 * unpairing and key commands through T4hDelegate. refreshDevices rebuilds the paired list from the
 * adapter's bonded devices that the recognizer accepts, then derives the connected list from it.
 * pairedFlow overlays each paired entry with the delegate's tracked state for the same address.
 * Broadcast receivers for link and bond changes are registered at construction. Power-saver
 * settings persist in shared preferences, and the region falls back to a feature-based default
 * when none has been set.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent

import controller.RcuConnectionController
import devicedata.DeviceDataService
import devicedataimpl.DefaultDeviceDataService as DeviceDataServiceImpl
import feature.Feature
import logging.Loggers
import recognition.RcuRecognizer
import region.RegionCode
import app.rcu.coroutines.T4hDelegate
import util.BluetoothUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class RcuBluetoothManager(
    val context: Context,
    private val rcuRecognizer: RcuRecognizer,
    private val t4hDelegate: T4hDelegate,
    scope: CoroutineScope,
    private val connectTvDeviceDataService: DeviceDataService
) : RcuConnectionController {

    companion object {
        private val TAG = Loggers.getLogger(RcuBluetoothManager::class.java)
    }

    /**
     * Only refreshDevices writes these two lists, and connectedDevices is always a subset of
     * pairedDevices.
     */
    private val pairedDevices = MutableStateFlow<List<RcuCurrent>>(emptyList())
    private val connectedDevices = MutableStateFlow<List<RcuCurrent>>(emptyList())
    /**
     * Public so that BluetoothServiceLazy kind 1 can read it; the system service is fetched on
     * first access.
     */
    val bluetoothManager: Lazy<Any?> = lazy(BluetoothServiceLazy(this, 0))
    /**
     * Resolved through bluetoothManager, so reading it also forces the manager.
     */
    private val bluetoothAdapter: Lazy<Any?> = lazy(BluetoothServiceLazy(this, 1))
    /**
     * Stays null until setRegion; getRegion then falls back to a default.
     */
    private var region: RegionCode? = null
    /**
     * Holds only the most recent pair connect, so a second pair replaces the reference to the
     * first.
     */
    private var connectJob: Job? = null

    /**
     * Eagerly starts collecting in scope at once, so value is current even before anyone
     * subscribes.
     */
    override val powerSaverFlow = t4hDelegate.currentRcusFlow.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    init {
        // Kind 0 receiver handles ACL link events: disconnected, disconnect requested and
        // connected.
        context.registerReceiver(
            DeviceStateReceiver(this, 0),
            IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            }
        )

        // Kind 1 receiver handles bond state changes.
        context.registerReceiver(
            DeviceStateReceiver(this, 1),
            IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            }
        )

        // Init blocks run in declaration order, so pairedDevices and the lazy adapter already
        // exist here; this fills both lists before any caller reads them.
        refreshDevices()
    }

    /**
     * The paired list, each remote with what its GATT session reports (connection, battery,
     * firmware, power saver) once the delegate tracks it. Built from the two current lists on
     * collection, so a reader right after a bond broadcast already gets the new list.
     */
    override val pairedFlow: kotlinx.coroutines.flow.Flow<List<RcuCurrent>> =
        combine(pairedDevices, t4hDelegate.currentRcusFlow) { paired, tracked ->
            paired.map { remote -> tracked.firstOrNull { it.address == remote.address }?.copy(name = remote.name) ?: remote }
        }

    /**
     * Also started eagerly, so connectedFlow.value mirrors connectedDevices from construction on.
     */
    override val connectedFlow = connectedDevices.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = listOf()
    )

    /**
     * Mode 0 is Context.MODE_PRIVATE; the inner apply is Kotlin's scope function and the outer one
     * commits the edit asynchronously.
     */
    override fun setPowerSaverDefault(i: Int) {
        context.getSharedPreferences("com.dalrera.androidtv.remote", 0).edit().apply {
            putInt(
                "power_saver_default",
                i
            )
        }.apply()
    }

    /**
     * Stored as a string so that null can be written; putString with null removes the key, and
     * getPowerSaverPreference then returns null.
     */
    override fun setPowerSaverPreference(i: Int?) {
        context.getSharedPreferences("com.dalrera.androidtv.remote", 0).edit()
            .apply { putString("power_saver_preferences", i?.toString()) }
            .apply()
    }

    override fun setRegion(region: RegionCode?) {
        this@RcuBluetoothManager.region = region
    }

    override suspend fun sendKey(current: RcuCurrent, keyCode: Int) {
        t4hDelegate.sendKey(current, keyCode)
    }

    override fun disconnect() {
        connectJob?.cancel()
    }

    override fun getPowerSaverDefault(): Int? {
        val powerSaverInt = context.getSharedPreferences("com.dalrera.androidtv.remote", 0)
            .getInt("power_saver_default", -1)
        // The -1 fallback marks a missing value, and any negative value is reported as unset:
        // stored 3 gives 3, stored -1 or nothing gives null.
        return if (powerSaverInt >= 0) powerSaverInt
        else null
    }

    override fun getPowerSaverPreference(): Int? {
        // Values written by setPowerSaverPreference are Int strings, so toInt parses them back.
        return context.getSharedPreferences("com.dalrera.androidtv.remote", 0)
            .getString("power_saver_preferences", null)?.toInt()
    }

    override fun getRegion(): RegionCode {
        // An explicit region wins; otherwise the DC4 feature gives V2 and any other feature value
        // gives V3.
        return region
            ?: if ((connectTvDeviceDataService as DeviceDataServiceImpl).feature.value == Feature.DC4) {
                RegionCode.V2
            } else {
                RegionCode.V3
            }
    }

    /**
     * Returns false when no device matches the address or when the reflective call throws.
     */
    override fun isDeviceConnected(rcuCurrent: RcuCurrent): Boolean {
        val bluetoothDevice = BluetoothUtils.getDevice(context, rcuCurrent.address)
        var connected = false
        if (bluetoothDevice != null) {
            try {
                // BluetoothDevice.isConnected is called through reflection
                val method = bluetoothDevice.javaClass.getMethod("isConnected")
                connected = method.invoke(bluetoothDevice) as Boolean
            } catch (e: Exception) {
            }
        }
        return connected
    }

    /**
     * Suspends until exactly one branch resumes: no device gives false, a recognized remote name
     * triggers a GATT connect, a device the recognizer accepts by other means has its bond
     * removed, and anything else gives false.
     */
    override suspend fun pair(current: RcuCurrent): Boolean = suspendCoroutine { continuation ->
        val bluetoothDevice = BluetoothUtils.getDevice(context, current.address)
        if (bluetoothDevice == null) {
            continuation.resume(false)
            return@suspendCoroutine
        }
        when {
            // A null name is checked as an empty string.
            rcuRecognizer.isRcuName(current.name ?: "") -> {
                val connection = t4hDelegate.createConnection(context, bluetoothDevice)
                // Kept so that disconnect() can cancel a connect that is still running.
                // Started atomically: a connect cancelled or failed at any point resumes false.
                connectJob = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.ATOMIC) {
                    // Any exception from connect counts as a failed connect.
                    val connected = try { connection.connect(bluetoothDevice) } catch (e: Exception) { false }
                    // Refreshed before resuming, so the lists already reflect the outcome when
                    // pair returns.
                    refreshDevices()
                    continuation.resume(connected)
                }
            }
            // Here the bond is removed rather than connected, and pair returns whether removeBond
            // succeeded.
            rcuRecognizer.isRcuDevice(bluetoothDevice) -> {
                var removed = false
                try {
                    // BluetoothDevice.removeBond is called through reflection
                    val method = bluetoothDevice.javaClass.getMethod("removeBond")
                    removed = method.invoke(bluetoothDevice) as Boolean
                } catch (e: Exception) {
                }
                continuation.resume(removed)
            }
            else -> continuation.resume(false)
        }
    }

    /**
     * Sends the unpair command over the remote's GATT session, then removes the bond (through
     * reflection, as [pair] does) and refreshes the lists. Returns whether the remote acknowledged.
     */
    override suspend fun unpair(current: RcuCurrent): Boolean {
        // The delegate's answer is taken first; the bond is removed whether or not the remote
        // acknowledged, and removeBond's own result is ignored.
        val acknowledged = t4hDelegate.unpair(current.address)
        BluetoothUtils.getDevice(context, current.address)?.let { bluetoothDevice ->
            try {
                bluetoothDevice.javaClass.getMethod("removeBond").invoke(bluetoothDevice)
            } catch (e: Exception) {
            }
        }
        // Refreshing afterwards drops the unbonded remote from both lists.
        refreshDevices()
        return acknowledged
    }

    /**
     * Opens the GATT session of a paired remote whose link came up while the delegate has none,
     * as for a remote paired before the app started, so that its state is read.
     */
    fun openSession(device: BluetoothDevice) {
        // A remote the delegate already tracks keeps its existing session.
        if (t4hDelegate.devices.any { it.device?.address == device.address }) return
        // Only remotes in the last refreshed paired list get a session.
        if (pairedDevices.value.none { it.address == device.address }) return
        // Launched in a new IO scope that is not tied to the class scope, and nothing waits for
        // it.
        CoroutineScope(Dispatchers.IO).launch { t4hDelegate.openSession(device.address) }
    }

    fun refreshDevices() {
        // Each bonded device the recognizer accepts becomes an RcuCurrent of its address and name.
        this@RcuBluetoothManager.pairedDevices.value = (this@RcuBluetoothManager.bluetoothAdapter.value as BluetoothAdapter).bondedDevices
            .filter(rcuRecognizer::isRcuDevice)
            .map { RcuCurrent(it.address, it.name) }
        // Reads the value just assigned, so both lists come from the same snapshot; each entry
        // costs one reflective isConnected call.
        this@RcuBluetoothManager.connectedDevices.value = pairedDevices.value
            .filter {
                isDeviceConnected(it)
            }
    }
}
