/*
 * Robolectric tests drive the battery and diagnostic activities against the app's injected
 * T4hDelegate. Most tests set the delegate's remote list directly through paired. The level-change
 * test instead installs a bonded remote, pairs it through the connection controller on an IO
 * coroutine, and changes its battery across a reconnect. Each activity is built through open, and
 * its TextViews are polled with texts until they read as expected. After each test, freshStatics
 * resets the firmware database holder and RemoteSessionFixture so the next test starts from a
 * fresh state.
 */
package com.dalrera.androidtv.remote.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.bluetooth2.RemoteSessionFixture
import app.rcu.coroutines.T4hDelegate
import com.dalrera.androidtv.remote.R
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.InjectorProvider
import testing.idleUntil
import standin.remote.RemoteControlStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Jobs 6 and 7: the diagnostic and battery screens over the delegate's list of remotes. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DiagnosticAndBatteryScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The delegate is looked up per test instance from the app's injector; the cast throws
     * ClassCastException if the injector provides another type.
     */
    private val delegate = InjectorProvider.getInjector(app).t4hDelegate.value as T4hDelegate
    private val first = RcuCurrent("00:1A:7D:DA:71:13", "RemoteB038", 85, "1.2.0", isConnected = true, isServiceDiscovered = true)
    /**
     * Only address, name and battery are given, so every other field keeps its default; the
     * diagnostic test expects those defaults to read "no" and "unknown".
     */
    private val second = RcuCurrent("00:1A:7D:DA:71:14", "STREAMER V3", 40)

    @After
    fun freshStatics() {
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }

    private fun paired(vararg remotes: RcuCurrent) {
        // Both the list and its flow are set, so screens that read currentRcus and screens that
        // collect currentRcusFlow see the same remotes.
        delegate.currentRcus = remotes.toList()
        delegate.currentRcusFlow.value = delegate.currentRcus
    }

    private fun open(activity: Class<out Activity>, vararg extras: Pair<String, String>): Activity {
        val intent = Intent(app, activity).apply { extras.forEach { putExtra(it.first, it.second) } }
        // setup() runs the activity through create, start, postCreate, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(activity, intent).setup().get()
    }

    /** The texts of [ids] once they read [expected], or as they are after 10 s. */
    private fun Activity.texts(expected: List<String>, vararg ids: Int): List<String> {
        // The views are looked up again on each call; a missing view yields the string "null",
        // because toString() on a null receiver returns that text.
        val texts = { ids.map { findViewById<TextView>(it)?.text.toString() } }
        // idleUntil does not fail on timeout, so the caller's assertEquals reports the texts as
        // they are.
        idleUntil { texts() == expected }
        return texts()
    }

    @Test
    fun batteryScreenListsThePairedRemotes() {
        paired(first, second)
        // The whole list is one string in log_output: one "address - level%" line per remote, in
        // list order, joined by a newline.
        val lines = listOf("00:1A:7D:DA:71:13 - 85%\n00:1A:7D:DA:71:14 - 40%")
        assertEquals(lines, open(RcuRemoteBatteryActivity::class.java).texts(lines, R.id.log_output))
    }

    @Test
    fun batteryScreenShowsALevelChangeOfTheRemote() {
        val remote = RemoteControlStandIn.install(app, "RemoteB038", first.address).apply { battery = 85; setBonded(true); linkUp() }
        // The app opens the session of a bonded remote as after its pairing, and reads it.
        GlobalScope.launch(Dispatchers.IO) { InjectorProvider.getInjector(app).remoteConnectionController.pair(RcuCurrent(first.address, "RemoteB038")) }
        val screen = open(RcuRemoteBatteryActivity::class.java)
        // Waiting for 85 first makes sure the later 60 comes from a new read, not from the first
        // one.
        screen.texts(listOf("00:1A:7D:DA:71:13 - 85%"), R.id.log_output)
        // The level changes while connected, and the test then expects 60; the screen can only
        // show it if the app reads the battery again after the link returns.
        remote.battery = 60
        remote.disconnect()
        // The main looper is idled so the disconnect is handled before the link comes back up.
        shadowOf(Looper.getMainLooper()).idle()
        remote.linkUp()
        assertEquals(listOf("00:1A:7D:DA:71:13 - 60%"), screen.texts(listOf("00:1A:7D:DA:71:13 - 60%"), R.id.log_output))
    }

    @Test
    fun diagnosticScreenShowsTheAddressedRemote() {
        paired(first, second)
        val shown = listOf("Name: STREAMER V3", "Address: 00:1A:7D:DA:71:14", "Connected: no",
            "Firmware version: unknown", "Battery: 40%", "Services discovered: no")
        // The second remote is chosen so the screen must find it by the address extra rather than
        // show the list's first entry.
        val screen = open(RcuDiagnosticActivity::class.java, "currentActionRcuAddress" to second.address)
        assertEquals(shown, screen.texts(shown, R.id.diagnostic_name, R.id.diagnostic_address, R.id.diagnostic_connected,
            R.id.diagnostic_firmware, R.id.diagnostic_battery, R.id.diagnostic_services))
    }

    @Test
    fun diagnosticScreenOfAnUnknownAddressIsEmpty() {
        paired(first)
        // This address matches no remote in the delegate's list.
        val screen = open(RcuDiagnosticActivity::class.java, "currentActionRcuAddress" to "00:1A:7D:DA:71:99")
        screen.texts(listOf("No remote control"), R.id.diagnostic_empty)
        // isShown is true only when the view and all its parents are visible; a missing view gives
        // null and fails the comparison.
        assertEquals(listOf(true, false), listOf(R.id.diagnostic_empty, R.id.diagnostic_fields).map { screen.findViewById<android.view.View>(it)?.isShown })
    }
}
