/*
 * Opens the power-saver options of RcuConfigurationActivity under Robolectric and drives them
 * through Compose semantics, not view lookups. nodes() flattens every Compose root in the window
 * into semantics nodes. option() finds a row by its text, marks() reads which rows are selected
 * and select() fires a row's click action. Each test clears the stored delay first and resets
 * static holders afterwards; the first test also installs and pairs a remote, so the screen has a
 * device delay to show and change.
 */
package app.rcu.powersaver

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.bluetooth2.RemoteSessionFixture
import androidx.datastore.preferences.core.edit
import app.datastore.PreferencesStorage
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.app.ui.RcuConfigurationActivity
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.remote.RemoteControlStandIn
import testing.idleUntil

/** Job 8: the power-saver screen from RcuConfigurationActivity's intent, with and without a paired remote. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RemoteControlStandIn.Bonds::class])
class PowerSaverScreenTest {
    /**
     * Read on each access, so it follows the application Robolectric creates for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RemoteApplication

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

    /** The app's DataStore is one per process and outlives Robolectric's per-test application. */
    @Before
    fun noStoredDelay() = runBlocking { PreferencesStorage(app).dataStore.edit { it.clear() }; Unit }

    @After
    fun freshStatics() {
        // Resets the database holders and the session fixture after each test, so the next test
        // does not inherit them.
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }


    /**
     * Launches the activity through setup(), so it is created, started and resumed, with theme and
     * brand extras set on its intent.
     */
    private fun open() = Robolectric.buildActivity(RcuConfigurationActivity::class.java,
        Intent().setClassName(app, RcuConfigurationActivity::class.java.name).putExtra("theme", "LIGHT").putExtra("brand", "SFR")).setup().get()

    /**
     * Compose roots are walked level by level: each step maps the previous level to all its
     * children, and ifEmpty { null } ends the sequence at the first empty level. Other view groups
     * recurse into their children, and plain views give nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RcuConfigurationActivity.option(text: String) =
        nodes(window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }

    /** The rows "30 min", "60 min", "Never": whether each is marked. */
    private fun RcuConfigurationActivity.marks() =
        listOf("30 min", "60 min", "Never").map { option(it).config.getOrNull(SemanticsProperties.Selected) == true }

    /**
     * Calls the row's click action directly; !! fails if the node has none.
     */
    private fun RcuConfigurationActivity.select(text: String) = option(text).config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Reads the delay kept in DataStore through a new PreferencesStorage, blocking until its first
     * value.
     */
    private val stored get() = runBlocking { PreferencesStorage(app).powerSaverDelay.first() }

    @Test
    fun withAPairedRemote_itsDelayIsMarked_andASelectionIsStoredSentToItAndMarked() {
        // powerSaver = 30 on the remote is what marks the "30 min" row below; the remote is bonded
        // and its link is up before pairing.
        val remote = RemoteControlStandIn.install(app, "RemoteB038", "00:1A:7D:DA:71:13").apply { powerSaver = 30; setBonded(true); linkUp() }
        var connected = false
        // Pairing runs on its own thread and sets connected when pair() returns, while the test
        // thread keeps calling idleUntil.
        Thread { connected = runBlocking { app.remoteInjector.getStatus().pair(RcuCurrent(remote.address, remote.name)) } }.start()
        idleUntil { connected }
        val activity = open()
        // The screen may not have composed or read the remote yet, so a failing marks() counts as
        // not ready.
        idleUntil { runCatching { activity.marks() == listOf(true, false, false) }.getOrDefault(false) }
        assertEquals(listOf(true, false, false), activity.marks())

        activity.select("Never")
        // Choosing "Never" writes 0 both to the remote and to storage, and moves the mark to the
        // third row.
        idleUntil { remote.powerSaver == 0 && activity.marks()[2] }
        assertEquals(0, remote.powerSaver)
        assertEquals(0, stored)
        assertEquals(listOf(false, false, true), activity.marks())
    }

    @Test
    fun withNoRemote_aSelectionIsStoredAndMarked_andCloseFinishes() {
        val activity = open()
        idleUntil { runCatching { activity.marks() }.isSuccess }
        // With no remote and no stored delay, "Never" is the marked row at first.
        assertEquals(listOf(false, false, true), activity.marks())

        activity.select("60 min")
        idleUntil { activity.marks()[1] }
        // Choosing "60 min" stores 60.
        assertEquals(60, stored)
        assertEquals(listOf(false, true, false), activity.marks())
        // Clicks the first clickable node that has no text, which finishes the activity.
        nodes(activity.window.decorView).first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
