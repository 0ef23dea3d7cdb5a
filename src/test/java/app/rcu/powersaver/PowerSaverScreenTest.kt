package app.rcu.powersaver

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.datastore.PreferencesStorage
import com.google.android.gms.internal.measurement.PowerSaverEffect
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import simulatedbluetooth.SimulatedBluetoothController

/** The power-saver screen (PowerSaverEffect of PowerSaverViewModel) with no remote paired. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PowerSaverScreenTest {

    /** The screen's rows: text and whether it is marked, once the list is shown. */
    private fun rows(view: ComposeView): List<Pair<String, Boolean>> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = options(view).map { (node, text) -> text to (node.config.getOrNull(SemanticsProperties.Selected) == true) }
            if (rows.isNotEmpty()) return rows
            Thread.sleep(20)
        }
        return emptyList()
    }

    private fun options(view: ComposeView): List<Pair<SemanticsNode, String>> {
        val root = (view.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        val found = mutableListOf<Pair<SemanticsNode, String>>()
        fun walk(node: SemanticsNode) {
            val text = node.config.getOrNull(SemanticsProperties.Text)
            if (text != null && node.config.contains(SemanticsProperties.Selected)) {
                found += node to text.joinToString { it.text }
            }
            node.children.forEach(::walk)
        }
        walk(root)
        return found
    }

    @Test
    fun listsTheDelaysMarksTheCurrentOneAndStoresASelection() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val storage = PreferencesStorage(activity)
        val viewModel = PowerSaverViewModel(SimulatedBluetoothController(MainScope()), storage)
        val view = ComposeView(activity)
        view.setContent { PowerSaverEffect(viewModel) {} }
        activity.setContentView(view)

        val stored = runBlocking { storage.powerSaverDelay.first() }
        val before = rows(view)
        assertEquals(listOf("30 min", "60 min", "Never"), before.map { it.first })
        assertEquals(listOf(30, 60, 0).map { it == (stored ?: 0) }, before.map { it.second })

        options(view).first { it.second == "60 min" }.first.config[SemanticsActions.OnClick].action!!.invoke()
        var after = rows(view)
        repeat(100) {
            if (after[1].second) return@repeat
            Thread.sleep(20)
            after = rows(view)
        }
        assertEquals(listOf(false, true, false), after.map { it.second })
        assertEquals(60, runBlocking { storage.powerSaverDelay.first() })
        assertEquals(60, viewModel.currentDelay)
    }
}
