/*
 * Tests RcuPairingController's timing on Robolectric's paused main looper: each test starts a
 * launch, moves the looper clock forward with idleFor and reads stateView. Scans come from a flow
 * given to Source, which counts calls to scan(). Remotes come from a delegating controller that
 * records pair() calls. This lets the tests tell how often the controller rescanned and which
 * remote it connected.
 */
package app.rcu.discovery

import android.app.Application
import android.content.Context
import android.os.Looper
import app.pairing.PairingCase
import app.pairing.state.PairingState
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.PairedRemotes
import controller.RcuConnectionController
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import region.RegionCode
import scan.ScanSource
import status.ScanStatus
import storage.SharedPreferencesService

/** The pairing controller's scan, timeout and reset rules, on the main looper's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RcuPairingControllerTest {
    private val remote = RcuCurrent("00:1A:7D:DA:71:13", "RemoteB038")

    /** Bonded remotes in [pairedFlow]; [pair] connects one. */
    private class Remotes(vararg bonded: RcuCurrent) : RcuConnectionController by PairedRemotes(*bonded) {
        // Remotes passed to pair(), in call order; isDeviceConnected answers from this list.
        val connected = mutableListOf<RcuCurrent>()
        override fun isDeviceConnected(rcuCurrent: RcuCurrent) = rcuCurrent in connected
        override suspend fun pair(current: RcuCurrent) = connected.add(current)
        override fun disconnect() {}
    }

    private class Source(val statuses: Flow<ScanStatus>) : ScanSource {
        var scans = 0
        /**
         * scans counts calls to scan(), not collections; the same flow object is returned each
         * time.
         */
        override fun scan(): Flow<ScanStatus> = statuses.also { scans++ }
        override fun stopScan() {}
    }

    private fun controller(source: ScanSource, remotes: Remotes) = RcuPairingController(
        source, remotes, SharedPreferencesService(
            RuntimeEnvironment.getApplication().getSharedPreferences("pairing", Context.MODE_PRIVATE)))

    /**
     * Advances the main looper's clock, running each task that falls due within that many seconds.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun scanFindingNothing_asksForAResetAfterTwoTimeouts_thenFailsOnTheNextTry() {
        // A scan that reports Started and then neither finds anything nor ends.
        val source = Source(flow { emit(ScanStatus.Started); awaitCancellation() })
        val controller = controller(source, Remotes())

        controller.launchPairing()
        idleFor(1)
        assertEquals(PairingState.Searching, controller.stateView.value)
        // At 1 + 15 = 16 s the controller is still searching; after another 15 s, at 31 s, it asks
        // for a reset.
        idleFor(15)
        assertEquals(PairingState.Searching, controller.stateView.value)
        idleFor(15)
        assertEquals(PairingState.ResetRemote, controller.stateView.value)

        // A second launch after the reset request also runs for 31 s but ends in PairingFailed
        // instead; across the two launches scan() was called four times.
        controller.launchPairing()
        idleFor(31)
        assertEquals(PairingState.PairingFailed, controller.stateView.value)
        assertEquals(4, source.scans)
    }

    @Test
    fun scanThatBonds_opensASessionToTheRemoteAndStaysPaired() {
        val remotes = Remotes(remote)
        // A Stopped status between bonding and bonded does not keep the pairing from finishing.
        val source = Source(flowOf(ScanStatus.Started, ScanStatus.DeviceFoundBonding, ScanStatus.Stopped, ScanStatus.DeviceBounded))
        val controller = controller(source, remotes)

        controller.launchPairing()
        idleFor(1)
        assertEquals(PairingState.Paired, controller.stateView.value)
        assertEquals(listOf(remote), remotes.connected)
        // Another 40 s pass with no change, so no pending timeout overturns Paired.
        idleFor(40)
        assertEquals(PairingState.Paired, controller.stateView.value)
    }

    @Test
    fun theTimeoutOfAnEarlierLaunch_leavesTheNewerLaunchToPair() {
        val remotes = Remotes(remote)
        // Counts collections of the flow, separately from Source.scans, which counts scan() calls.
        var scans = 0
        // The second scan finds and bonds the remote 12 s after it starts.
        val source = Source(flow {
            emit(ScanStatus.Started)
            if (++scans == 2) { delay(12_000); emit(ScanStatus.DeviceBounded) }
            awaitCancellation()
        })
        val controller = controller(source, remotes)

        // Launch one happens at 0 s and launch two at 5 s. The second scan emits DeviceBounded at
        // 5 + 12 = 17 s, and the state is read at 18 s. Anything still pending from the first
        // launch must not keep the newer launch from pairing.
        controller.launchPairing()
        idleFor(5)
        controller.launchPairing()
        idleFor(13)

        assertEquals(PairingState.Paired, controller.stateView.value)
        assertEquals(listOf(remote), remotes.connected)
    }

    @Test
    fun pairingCheck_withAConnectedRemote_isAlreadyPairedWithoutScanning() {
        // The remote is both bonded and already connected before the controller exists.
        val remotes = Remotes(remote).apply { connected += remote }
        val source = Source(flowOf(ScanStatus.Started))
        val controller = controller(source, remotes)
        controller.pairingCase = PairingCase.PairingCheck

        // In the PairingCheck case, startPairing reports AlreadyPaired for the connected remote
        // without ever calling scan().
        controller.startPairing()
        idleFor(1)
        assertEquals(PairingState.AlreadyPaired, controller.stateView.value)
        assertEquals(0, source.scans)
    }

    @Test
    fun stopDiscovery_duringAScan_reportsDiscoveryStopped_andResetReturnsToInit() {
        val controller = controller(Source(flow { emit(ScanStatus.Started); awaitCancellation() }), Remotes())
        controller.launchPairing()
        idleFor(1)
        // stopDiscovery sets DiscoveryStopped at once, with no looper idling in between.
        controller.stopDiscovery()
        assertEquals(PairingState.DiscoveryStopped, controller.stateView.value)
        // After reset, 30 s of idling leave the state at Init, so nothing from the stopped scan
        // fires later and moves it.
        controller.reset()
        idleFor(30)
        assertEquals(PairingState.Init, controller.stateView.value)
    }
}
