package com.dalrera.androidtv.remote.app.ui

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.bluetooth2.RemoteSessionFixture
import app.pairing.PairingCase
import app.pairing.PairingFragment
import app.pairing.UnpairingFragment
import app.pairing.state.PairingState
import app.rcu.coroutines.T4hDelegate
import com.dalrera.androidtv.remote.app.R
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.remote.RemoteControlStandIn
import java.time.Duration
import testing.idleUntil

/** Jobs: pairing, unpairing and the pairing check, from their actions and broadcasts, with stand-in remotes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RemoteControlStandIn.Bonds::class])
class RcuPairingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as RemoteApplication
    private val controller get() = app.remoteInjector.getStatus()

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
        RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())

    @After
    fun freshStatics() {
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }


    private fun remote(name: String, paired: Boolean = false) =
        RemoteControlStandIn.install(app, name, "00:1A:7D:DA:71:13").apply {
            if (paired) { setBonded(true); linkUp() } else advertise()
        }

    private fun open(intent: Intent): RcuPairingActivity =
        Robolectric.buildActivity(RcuPairingActivity::class.java, intent.setClass(app, RcuPairingActivity::class.java)).setup().get()

    private val RcuPairingActivity.shown get() = supportFragmentManager.findFragmentById(R.id.pairing_fragment_container)

    @Test
    fun pairingFromSettings_bondsTheAdvertisingRemote_opensItsSession_andReadsIt() {
        val remote = remote("RemoteB038").apply { battery = 77; firmware = "2.1.4" }

        val fragment = open(Intent("com.dalrera.androidtv.remote.PAIRING").putExtra("launchContext", "SETTINGS")).shown as PairingFragment
        val delegate = app.remoteInjector.mediaController.value as T4hDelegate
        idleUntil { delegate.currentRcus.singleOrNull()?.firmwareVersion != null }

        assertEquals(PairingState.Paired, fragment.viewModel.stateView.value)
        assertEquals(View.VISIBLE, fragment.binding!!.layoutB.visibility)
        assertTrue(remote.isBonded && remote.gatt != null)
        val read = delegate.currentRcus.single()
        assertEquals(listOf(read), runBlocking { controller.pairedFlow.first() })
        assertEquals(77 to "2.1.4", read.battery to read.firmwareVersion)
    }

    @Test
    fun aRemoteThatRefusesTheBond_endsInTheResetAdviceAfterTwoTimeouts() {
        val remote = remote("RemoteB038").apply { refuseBond = true }

        val fragment = open(Intent("com.dalrera.androidtv.remote.PAIRING")).shown as PairingFragment
        assertEquals(PairingState.Pairing, fragment.viewModel.stateView.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertEquals(PairingState.ResetRemote, fragment.viewModel.stateView.value)
        assertFalse(remote.isBonded)
    }

    @Test
    fun unpairAction_sendsTheUnpairCommandToTheRemoteAtTheAddress_andRemovesTheBond() {
        val remote = remote("RemoteB038", paired = true)
        idleUntil { runBlocking { controller.pairedFlow.first() }.isNotEmpty() }

        val activity = open(Intent("com.dalrera.androidtv.remote.UNPAIR").putExtra("currentActionRcuAddress", remote.address))
        val fragment = activity.shown as UnpairingFragment
        fragment.binding!!.button.performClick()
        idleUntil { fragment.viewModel.stateView.value == PairingState.Unpaired }

        assertEquals(PairingState.Unpaired, fragment.viewModel.stateView.value)
        assertFalse(remote.isBonded)
        assertEquals(emptyList<RcuCurrent>(), runBlocking { controller.pairedFlow.first() })
    }

    @Test
    fun anUnpairStartedByTheRemote_removesTheBondOnTheBox() {
        val remote = remote("RemoteB038", paired = true)
        idleUntil { runBlocking { controller.pairedFlow.first() }.isNotEmpty() }
        val current = runBlocking { controller.pairedFlow.first() }.single()
        var connected = false
        Thread { connected = runBlocking { controller.pair(current) } }.start()
        idleUntil { connected }

        remote.unpairFromRemote(1)
        idleUntil { runBlocking { controller.pairedFlow.first() }.isEmpty() }

        assertEquals(BluetoothDevice.BOND_NONE, remote.device.bondState)
        assertEquals(emptyList<RcuCurrent>(), runBlocking { controller.pairedFlow.first() })
    }

    @Test
    fun aPairCutShortByDisconnect_returnsNotConnected() {
        val remote = RemoteControlStandIn.install(app, "RemoteB038", "00:1A:7D:DA:71:13").apply { setBonded(true) }
        val delegate = app.remoteInjector.mediaController.value as T4hDelegate
        var connected: Boolean? = null
        // The main looper stays paused, so the remote's link never comes up.
        Thread { connected = runBlocking { controller.pair(RcuCurrent(remote.address, "RemoteB038")) } }.start()
        val end = System.currentTimeMillis() + 5_000
        while (delegate.devices.singleOrNull()?.gatt == null && System.currentTimeMillis() < end) Thread.sleep(20)

        controller.disconnect()
        while (connected == null && System.currentTimeMillis() < end) Thread.sleep(20)

        assertEquals(false, connected)
    }

    @Test
    fun pairingCheckBroadcast_withNoRemotePaired_opensThePairingScreenForThatCase() {
        app.sendBroadcast(Intent("com.dalrera.androidtv.remote.CHECK_PAIRING_STATE").setPackage(app.packageName))
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.dalrera.androidtv.remote.CHECK_PAIRING_STATE", started!!.action)

        val activity = open(started!!)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(PairingCase.PairingCheck, (activity.shown as PairingFragment).viewModel.pairingCase)
    }

    @Test
    fun bondBroadcast_withARemotePaired_opensNothing() {
        remote("RemoteB038", paired = true)
        idleUntil { runBlocking { controller.pairedFlow.first() }.isNotEmpty() }

        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).setPackage(app.packageName))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
