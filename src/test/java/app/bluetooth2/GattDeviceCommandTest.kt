/*
 * Drives T4hDelegate's command calls through one test session. Each test checks the request bytes
 * written to the control-point characteristic, then plays the remote's reply notification. It then
 * checks the decoded result and the delegate's list of remotes.
 */
package app.bluetooth2

import android.app.Application
import app.bluetooth2.RemoteSessionFixture.Companion.ADDRESS
import gatt.GattUuids
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The command channel: requests `40 07 sub …` written, replies `40 87 sub …` decoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattDeviceCommandTest {

    private val remote = RemoteSessionFixture()
    private val command = remote.characteristic(GattUuids.CONTROL_POINT)

    /**
     * reset clears the static session registries, so the next test's session starts empty.
     */
    @After
    fun tearDown() = RemoteSessionFixture.reset()

    @Test
    fun powerSaverWriteIsAcknowledgedAndStoredInTheList() = runBlocking {
        val rcu = remote.delegate.currentRcus.single()
        // Started undispatched, the call runs up to its first suspension here, so its request is
        // already written when the next line reads it; the fourth byte, 30, is the value.
        val accepted = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.setPowerSaver(rcu, 30) }
        assertEquals(listOf(0x40, 0x07, 0x03, 30), remote.written())

        // Sub-command 0x03 matches the request, and the trailing 0x00 marks acceptance, as 0x01
        // marks refusal in the next test.
        remote.notify(command, 0x40, 0x87, 0x03, 0x00)

        assertTrue(accepted.await())
        assertEquals(30, remote.delegate.currentRcusFlow.value.single().powerSaver)
    }

    @Test
    fun powerSaverWriteRefusedByTheRemote_leavesTheListValue() = runBlocking {
        val rcu = remote.delegate.currentRcus.single()
        val accepted = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.setPowerSaver(rcu, 30) }

        remote.notify(command, 0x40, 0x87, 0x03, 0x01)

        assertFalse(accepted.await())
        // After a refused write, the list entry's powerSaver is still null.
        assertNull(remote.delegate.currentRcusFlow.value.single().powerSaver)
    }

    @Test
    fun powerSaverReplyAfterABatteryNotification_stillAnswersTheWrite() = runBlocking {
        val battery = remote.characteristic(GattUuids.BATTERY_LEVEL)
        val rcu = remote.delegate.currentRcus.single()
        val accepted = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.setPowerSaver(rcu, 30) }

        // The battery notification arrives first on another characteristic, yet the pending write
        // must still take the later command reply within one second.
        remote.notify(battery, 80)
        remote.notify(command, 0x40, 0x87, 0x03, 0x00)

        assertTrue(withTimeout(1000) { accepted.await() })
    }

    @Test
    fun readsOfCharacteristicsTheRemoteLacks_areSkipped_andTheNextRequestGoesOut() = runBlocking {
        val rcu = remote.delegate.currentRcus.single()
        val battery = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.readBattery(ADDRESS) }
        val firmware = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.readFirmware(ADDRESS) }
        // The battery and firmware characteristics were never registered, yet the power-saver
        // request is still the latest write.
        val accepted = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.setPowerSaver(rcu, 30) }

        assertEquals(listOf(0x40, 0x07, 0x03, 30), remote.written())
        remote.notify(command, 0x40, 0x87, 0x03, 0x00)
        assertTrue(accepted.await())
        // runBlocking waits for all its children, so the reads left pending are cancelled to let
        // the test end.
        battery.cancel()
        firmware.cancel()
    }

    @Test
    fun powerSaverReadDecodesTheValueOrAFailedResult() = runBlocking {
        val read = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.readPowerSaver(ADDRESS) }
        assertEquals(listOf(0x40, 0x07, 0x04), remote.written())
        // The reply 40 87 04 carries the value 45 and then a status byte: 0x00 returns 45, while
        // 0x01 returns null.
        remote.notify(command, 0x40, 0x87, 0x04, 45, 0x00)
        assertEquals(45, read.await())

        val failed = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.readPowerSaver(ADDRESS) }
        remote.notify(command, 0x40, 0x87, 0x04, 45, 0x01)
        assertNull(failed.await())
    }

    @Test
    fun unpairAckDropsTheRemoteFromTheList() = runBlocking {
        val unpaired = async(start = CoroutineStart.UNDISPATCHED) { remote.delegate.unpair(ADDRESS) }
        assertEquals(listOf(0x40, 0x07, 0x01), remote.written())

        // An accepted unpair removes the remote from both the published list and the session
        // registry.
        remote.notify(command, 0x40, 0x87, 0x01, 0x00)

        assertTrue(unpaired.await())
        assertTrue(remote.delegate.currentRcusFlow.value.isEmpty())
        assertTrue(remote.delegate.devices.isEmpty())
    }
}
