/*
 * Runs FirmwareUpdateStateMachine against hand-built fakes and records the toString of each state
 * it emits. steps builds new fakes for each call. The connection controller reports the given
 * remotes. The download contract emits 50% progress and returns a three-byte image. The remote
 * control logs "address:size" into installed and replays the given install flow. The tests check
 * the full state sequence, the end state after a rejected image, and that nothing is installed
 * when no remote is connected.
 */
package firmware

import android.app.Application
import app.firmware.status.Progress
import app.firmware2.FirmwareItem
import app.firmware2.ProgressCollector
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.PairedRemotes
import controller.RcuConnectionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remotecontrol.RemoteControl
import update.InstallStatus

/** The update steps of jobs 6 and 19: download through the contract, install through the remote control. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateStateMachineTest {

    /**
     * The single connected remote; its address starts every entry that installed records.
     */
    private val remote = RcuCurrent("00:1A:7D:DA:71:13", "RCU-7", isConnected = true)
    private val update = RemoteFirmwareUpdateObject("new", "1.0.5", "rcu/1.0.5.bin", null, true, 0L)
    /**
     * Filled only by the fake remote control, one "address:imageSize" per install call; JUnit
     * builds a new test instance per test, so it starts empty.
     */
    private val installed = mutableListOf<String>()

    /**
     * Builds fresh fakes around connected and install, runs one update, and returns each emitted
     * state as text.
     */
    private fun steps(connected: List<RcuCurrent>, install: Flow<InstallStatus>): List<String> {
        // Delegates everything to PairedRemotes over the same remotes, except connectedFlow, which
        // starts from connected.
        val controller = object : RcuConnectionController by PairedRemotes(*connected.toTypedArray()) {
            override val connectedFlow = MutableStateFlow(connected)
        }
        val contract = object : FirmwareUpdateContract {
            override fun start() = Unit
            override suspend fun update(firmwareObject: RemoteFirmwareUpdateObject, collector: ProgressCollector): FirmwareItem {
                collector.emit(Progress(50))
                // The image's loader yields three bytes, so the fake remote control logs a size of
                // 3.
                return FirmwareItem(firmwareObject.version, null, { byteArrayOf(1, 2, 3) })
            }
            override fun state() = emptyFlow<RemoteFirmwareUpdateObject?>()
        }
        val remoteControl = object : RemoteControl {
            override fun install(address: String, image: ByteArray): Flow<InstallStatus> {
                installed += "$address:${image.size}"
                return install
            }
        }
        val machine = FirmwareUpdateStateMachine(CoroutineScope(Dispatchers.Unconfined), controller, contract, remoteControl)
        // toList collects until the updates flow completes, so the machine must close its flow
        // after a final state or this call never returns.
        return runBlocking { machine.updates(update, null, false).toList().map { it.toString() } }
    }

    @Test
    fun downloadsThenInstallsOnTheConnectedRemote() {
        // Downloading 50 comes from the contract's collector.emit, Installing 40 from
        // InstallStatus.Progress(40), and SUCCESS becomes Success.
        val states = steps(listOf(remote), flowOf(InstallStatus.Progress(40), InstallStatus.SUCCESS))
        assertEquals(listOf("Downloading(progress=0)", "Downloading(progress=50)", "Installing(progress=0)",
            "Installing(progress=40)", "Success"), states)
        // The remote's address plus ":3", the size of the three-byte image, with exactly one
        // install call.
        assertEquals(listOf("00:1A:7D:DA:71:13:3"), installed)
    }

    @Test
    fun aRejectedImageEndsFailed() {
        // A CRC_ERROR reported by the remote control makes Failed the last state.
        assertEquals("Failed", steps(listOf(remote), flowOf(InstallStatus.CRC_ERROR)).last())
    }

    @Test
    fun withoutAConnectedRemoteNothingIsDownloaded() {
        // With no connected remote, the only state is NotConnectedRcuNeedUpdate and install is
        // never reached.
        assertEquals(listOf("NotConnectedRcuNeedUpdate"), steps(emptyList(), emptyFlow()))
        assertEquals(emptyList<String>(), installed)
    }
}
