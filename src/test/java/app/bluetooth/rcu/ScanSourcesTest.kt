/*
 * Runs each scan source under Robolectric's Bluetooth shadows and checks the statuses its flow
 * emits, whether the flow ends, and what it leaves running. Test remotes are shadow LE devices
 * whose names the recognizer accepts. Bonds are driven by setting the shadow bond state and
 * sending the bond broadcast, and the vendor scanner is bound to a service object that lists the
 * devices in range.
 */
package app.bluetooth.rcu

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import com.sdmc.sdmcbluetoothservice.SdmcBluetoothServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recognition.RcuRecognizer
import scan.ScanSource
import status.ScanStatus

/** The scan-status sequence each scan source reports for a remote it finds and bonds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanSourcesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A device must carry one of these names to be recognised, and both test remotes use one.
     */
    private val recognizer = RcuRecognizer(listOf("RemoteB038", "STREAMER V3"))
    private lateinit var adapter: BluetoothAdapter

    @Before
    fun setUp() {
        adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // The manifest's pairing receiver hears the bond broadcasts and schedules its check.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /**
     * Each test device is an LE device with the given name, so the scanners' name checks apply to
     * it.
     */
    private fun device(address: String, name: String): BluetoothDevice =
        adapter.getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_LE)
        }

    /** Collects the source's scan on the test thread; the returned job ends when the flow closes. */
    private fun collect(source: ScanSource, into: MutableList<ScanStatus>): Job =
        CoroutineScope(Dispatchers.Unconfined).launch { source.scan().toList(into) }

    /**
     * Runs the queued main-looper work, which is where broadcasts and service-binding callbacks
     * are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bleScannerBondsTheAdvertisingRemoteAndEndsOnBonded() {
        val remote = device("00:1A:7D:DA:71:13", "RemoteB038")
        shadowOf(remote).setCreatedBond(true)
        // A local-name advertisement, so the scanner's device-name filter matches it.
        val record = ScanRecord.parseFromBytes(byteArrayOf(11, 0x09) + "RemoteB038".toByteArray())
        // The record's length byte 11 covers the 0x09 type byte plus the 10-byte name, and the
        // shadow LE scanner returns this result to the scan started below.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(remote, record, -60, 0L))
        val scanner = BleScanner(recognizer, app)
        val statuses = mutableListOf<ScanStatus>()

        // The unconfined collector runs on this thread until the scan suspends, so the first
        // statuses are already in the list when collect returns.
        val job = collect(scanner, statuses)
        // createBond started: reported as Stopped, and the scan waits for the bond broadcast.
        assertEquals(listOf(ScanStatus.Started, ScanStatus.DeviceFoundBonding, ScanStatus.Stopped), statuses)
        assertEquals(remote, scanner.callback.device)

        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, remote)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
            .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING))
        // Once the broadcast is delivered, the flow must end with DeviceBounded, and both the scan
        // and the job must be finished.
        idle()

        assertEquals(ScanStatus.DeviceBounded, statuses.last())
        assertTrue(job.isCompleted)
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }

    @Test
    fun bleScannerCancelledBeforeABond_stopsItsScanAndBondReceiver() {
        val scanner = BleScanner(recognizer, app)
        val job = collect(scanner, mutableListOf())
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).activeScans.size)

        // Cancelling the collecting job has to stop the LE scan and also unregister the scanner's
        // own bond receiver.
        job.cancel()

        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === scanner.receiver })
    }

    @Test
    fun bindingScannerBondsAndConnectsTheRemoteTheVendorServiceFinds() {
        val phone = device("00:1A:7D:DA:71:20", "Phone")
        val remote = device("00:1A:7D:DA:71:13", "STREAMER V3")
        val service = SdmcBluetoothServerStandIn()
        service.inRange += listOf(phone, remote)
        // Binding to this component name gives the scanner the service object's binder, which
        // reports both the phone and the remote as in range.
        shadowOf(app).setComponentNameAndServiceForBindService(SdmcBluetoothServerStandIn.COMPONENT, service.onBind(null))
        val statuses = mutableListOf<ScanStatus>()

        val job = collect(RcuBindingScanner(recognizer, app), statuses)
        // Five passes of the main looper run, in turn, the work that each callback posts before
        // the checks.
        repeat(5) { idle() }

        // The phone is found but not a remote: no status, no bond.
        assertEquals(listOf(ScanStatus.Started, ScanStatus.DeviceFoundBonding, ScanStatus.DeviceBounded,
            ScanStatus.DeviceBounded), statuses)
        assertEquals(listOf(remote), service.bonded)
        assertTrue(!service.scanning)
        assertTrue(job.isCompleted)
    }

    @Test
    fun scanSessionPollsUntilTheControllerReportsAnUpdate() = runBlocking {
        // The session runs on Default threads, so the collector waits with delay until the retry
        // counter reaches two.
        val session = ScanSession(CoroutineScope(Dispatchers.Default), 10L)
        val statuses = mutableListOf<ScanStatus>()

        // The 5-second timeout fails the test if the flow never closes after DeviceBounded.
        withTimeout(5000) {
            (session as ScanSource).scan().collect {
                statuses += it
                if (it == ScanStatus.Started) {
                    while (session.retryCount < 2) delay(5)
                    // Writing an RcuUpdate into the session's state is what the polling waits for;
                    // the cast reaches the writable flow behind state.
                    @Suppress("UNCHECKED_CAST")
                    (session.state as MutableStateFlow<Any>).value = RcuUpdate("rcu-1")
                }
            }
        }

        assertEquals(listOf(ScanStatus.Started, ScanStatus.DeviceBounded), statuses)
        assertTrue(session.retryCount >= 2)
    }
}
