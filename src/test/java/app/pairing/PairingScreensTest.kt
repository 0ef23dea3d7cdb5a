/*
 * Drives the pairing and unpairing fragments inside a FragmentActivity whose view model factory
 * builds RcuPairingController from three parts: a scan that always bonds, an in-memory remote list
 * and private SharedPreferences. show() attaches a fragment and drains the main looper. Each test
 * then clicks a button, drains the looper again and checks the controller's state, the visible
 * layouts and the remote list the controller acted on.
 */
package app.pairing

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.pairing.state.PairingState
import app.rcu.discovery.RcuPairingController
import com.dalrera.androidtv.remote.R
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.PairedRemotes
import controller.RcuConnectionController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import region.RegionCode
import scan.ScanSource
import status.ScanStatus
import storage.SharedPreferencesService

/** The pairing and unpairing screens over one activity-scoped RcuPairingController. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingScreensTest {
    /** One bonded remote; pair connects it, unpair removes it. */
    class Remotes(private val paired: PairedRemotes = PairedRemotes(RcuCurrent("00:1A:7D:DA:71:13", "RemoteB038"))) :
        RcuConnectionController by paired {
        /**
         * single() throws unless the delegated list holds exactly one remote; the tests compare
         * against it.
         */
        val remote = paired.pairedFlow.value.single()
        val connected = mutableListOf<RcuCurrent>()
        override val pairedFlow = paired.pairedFlow
        override fun getRegion() = RegionCode.V3
        /**
         * A remote counts as connected only once pair() has added it.
         */
        override fun isDeviceConnected(rcuCurrent: RcuCurrent) = rcuCurrent in connected
        override suspend fun pair(current: RcuCurrent) = connected.add(current)
        override suspend fun unpair(current: RcuCurrent): Boolean {
            // Unpairing removes the remote from the shared StateFlow, which the test reads
            // afterwards.
            pairedFlow.value = pairedFlow.value - current
            return true
        }
        override fun disconnect() {}
    }

    /** The pairing activity's part: the app theme and a factory for the 3-argument controller. */
    class Host : FragmentActivity() {
        val remotes = Remotes()
        private val bonding = object : ScanSource {
            // The flow completes after DeviceBounded, so every scan from this source ends bonded.
            override fun scan(): Flow<ScanStatus> = flowOf(ScanStatus.Started, ScanStatus.DeviceFoundBonding, ScanStatus.DeviceBounded)
            override fun stopScan() {}
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the window, and every view inflated later, use the app
            // theme.
            setTheme(R.style.Theme_RemoteControlApplication)
            super.onCreate(savedInstanceState)
        }

        /**
         * Any view model asked of this activity's default factory is built here, with the bonding
         * scan, the remotes and a private preferences file.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    RcuPairingController(bonding, remotes,
                        SharedPreferencesService(getSharedPreferences("pairing", Context.MODE_PRIVATE)))
                }
            }
    }

    private fun show(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its binding exists when show()
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Draining the main looper runs the work posted while the activity and fragment started.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun pairingFromSettings_showsTheTitle_thenThePairedPanelOnceTheRemoteBonds() {
        val fragment = PairingFragment()
        val host = show(fragment)
        // binding!! fails if the fragment has no view yet.
        val binding = fragment.binding!!

        assertEquals("Pairing: new remote control", binding.title.text.toString())
        // The click starts pairing; idling the looper lets the three scan statuses run through
        // before the state is read.
        binding.startLayout.pair.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PairingState.Paired, fragment.viewModel.stateView.value)
        // Once paired, only the middle layout shows; the first and third are GONE.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE),
            listOf(binding.layoutA.visibility, binding.layoutB.visibility, binding.layoutC.visibility))
        // pair() received exactly the one bonded remote.
        assertEquals(listOf(host.remotes.remote), host.remotes.connected)
    }

    @Test
    fun unpairingWithoutAnAddress_removesEveryPairedRemote() {
        val fragment = UnpairingFragment()
        val host = show(fragment)
        val binding = fragment.binding!!

        assertEquals("Remove pairing", binding.button.text)
        // With no address given, the click unpairs every remote the controller sees, which leaves
        // the shared list empty.
        binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PairingState.Unpaired, fragment.viewModel.stateView.value)
        assertEquals(emptyList<RcuCurrent>(), host.remotes.pairedFlow.value)
    }

    @Test
    fun aButtonWhoseTextIsCleared_hidesItsTitleAndKeepsItsIcon() {
        val fragment = UnpairingFragment()
        show(fragment)
        val button = fragment.binding!!.button
        // Setting an icon and then clearing the text must hide only the text view; the icon view
        // stays VISIBLE.
        button.icon = R.drawable.loader_indicator
        button.text = null

        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(button.findViewById<View>(R.id.button_text)!!.visibility, button.findViewById<View>(R.id.button_icon)!!.visibility))
    }
}
