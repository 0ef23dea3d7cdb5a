package launcher

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.datastore.PreferencesStorage
import com.belvonor.BoxStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObjectV2
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpgradeStateObject
import firmware.FirmwareDownloadClient
import firmwareserver.FirmwareServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowBuild
import com.sdmc.sdmcbluetoothservice.SdmcBluetoothServerStandIn
import standin.remote.RemoteControlStandIn
import java.io.File
import java.time.Duration

/**
 * The start of the app under Robolectric, its host. Robolectric creates the app from the manifest;
 * this class installs the stand-ins, does what `-Dstart` names, idles the main looper and prints
 * what the screen shows. The app's log goes to stdout with `-Drobolectric.logging=stdout`.
 *
 * - `activity ACTION [key=value ...]`: opens the activity that answers ACTION with string extras
 * - `broadcast ACTION [ACTION ...]`: sends the broadcasts in turn to the manifest's receivers
 * - `bind CODE [CODE ...]`: binds RcuService as a client app does and calls the binder codes
 *
 * `-Dremotes` installs stand-in remotes (a paired one gets its session with the app), `-Dbox` restarts the app as on that box product (its
 * vendor Bluetooth service stand-in answers), `-Dclick` presses the view (or Compose node) with that text and
 * `-Dwait` lets that many seconds of the app's clock pass before the screen is printed again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RemoteControlStandIn.Bonds::class])
class Start {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The screen opened last; a `remote` step prints it again. */
    private var shown: Activity? = null

    /**
     * Runs the main looper's tasks that are due now, without moving the app's clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while work on other dispatchers (DataStore, GATT, HTTP) comes back. */
    private fun settle() = repeat(40) { idle(); Thread.sleep(50) }

    @Test
    fun start() {
        // With a SynchronousExecutor, enqueued work runs on the calling thread, so the final work
        // listing sees its states.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        BoxStandIn.startServer(app)
        // -Dfirmware.dir: the firmware server serves that folder; -Ddebug.androidtv.sfr.com: the box's report-log pattern
        val firmwareServer = System.getProperty("firmware.dir")?.let { FirmwareServer(File(it)) }?.also { FirmwareDownloadClient.baseUrl = it.url() }
        System.getProperty("debug.androidtv.sfr.com")?.let { ShadowSystemProperties.override("debug.androidtv.sfr.com", it) }
        // An absent -Dremotes gives an empty spec and no remotes.
        val remotes = installRemotes(System.getProperty("remotes").orEmpty())
        // Lets advertising and paired sessions reach the app before any box restart or start step.
        settle()
        System.getProperty("box")?.let { product ->
            ShadowBuild.setProduct(product)
            // Calling onCreate again after setProduct runs the app's start-up code under the new
            // product.
            app.onCreate()
            val service = SdmcBluetoothServerStandIn()
            // Only remotes without a bond are put in the vendor service's range.
            service.inRange += remotes.filter { !it.isBonded }.map { it.device }
            // Registers the vendor service's binder, so the app's bindService to that component
            // receives it.
            shadowOf(app).setComponentNameAndServiceForBindService(SdmcBluetoothServerStandIn.COMPONENT, service.onBind(null))
        }
        // Steps are split on " ; " with spaces; for example, "-Dstart=broadcast A B ; bind 5"
        // gives a broadcast step and a bind step. The default opens the PAIRING activity.
        val steps = (System.getProperty("start") ?: "activity com.dalrera.androidtv.remote.PAIRING").split(" ; ")
        for (step in steps) {
            // Trimmed, then split on runs of whitespace; activity and remote steps throw when no
            // second word follows.
            val args = step.trim().split(Regex("\\s+"))
            println("start: ${args.joinToString(" ")}")
            when (args[0]) {
                "activity" -> openActivity(args[1], args.drop(2))
                "broadcast" -> args.drop(1).forEach { action ->
                    app.sendBroadcast(Intent(action).setPackage(app.packageName))
                    settle()
                    println("broadcast sent: $action")
                    // nextStartedActivity takes the next activity the app started, so at most one
                    // is opened per broadcast.
                    shadowOf(app).nextStartedActivity?.let { println("started: ${it.action}"); open(it) }
                }
                "bind" -> bind(args.drop(1).map { it.toInt() })
                "remote" -> relink(RemoteControlStandIn.at(args[1]), args.drop(2))
                else -> error("unknown start kind ${args[0]}")
            }
            // Settling after every step lets the next step see its results.
            settle()
        }
        // Queries work in every state; get() blocks until the query finishes.
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
            .forEach { println("work: ${it.tags.sorted()} ${it.state}${it.periodicityInfo?.let { p -> ", every ${p.repeatIntervalMillis} ms" } ?: ""}") }
        remotes.forEach {
            println("remote ${it.name} ${it.address}: bonded ${it.isBonded}, connected ${it.gatt != null}, " +
                "battery ${it.battery}, firmware ${it.firmware}, power saver ${it.powerSaver}")
        }
        // Reads the first value DataStore yields, blocking the test thread.
        println("stored power saver delay: ${runBlocking { PreferencesStorage(app).powerSaverDelay.first() }}")
        // Stopped only at the very end; nothing to stop when no firmware.dir was given.
        firmwareServer?.stop()
    }

    /** `NAME@ADDRESS[,battery=N][,firmware=V][,mode=S][,paired][,refuse][,reject=CODE]`, remotes separated by `;`. */
    private fun installRemotes(spec: String): List<RemoteControlStandIn> = spec.split(";").filter { it.isNotBlank() }.map { one ->
        val parts = one.trim().split(",")
        // An entry without "@" fails to destructure and throws.
        val (name, address) = parts[0].split("@")
        val remote = RemoteControlStandIn.install(app, name, address)
        // Options apply in order, so "paired" bonds and links the remote before later options.
        parts.drop(1).forEach { remote.set(it) }
        // Remotes that are still not bonded after their options start advertising.
        if (!remote.isBonded) remote.advertise()
        remote
    }

    /** One option of a stand-in remote, `key` or `key=value` (see `-Dremotes`). */
    private fun RemoteControlStandIn.set(option: String) {
        // Appending "" lets a bare key such as "paired" destructure with value "", while
        // "battery=80" gives key "battery" and value "80".
        val (key, value) = option.split("=") + ""
        when (key) {
            "battery" -> battery = value.toInt()
            "firmware" -> firmware = value
            "mode" -> powerSaver = value.toInt()
            "paired" -> { setBonded(true); linkUp() }
            "refuse" -> refuseBond = true
            "reject" -> oad.rejectHeader = value.toInt()
            else -> error("unknown remote option $key")
        }
    }

    /** A stand-in remote takes new values (`battery=N`, `firmware=V`, `mode=S`), then its link drops and comes back. */
    private fun relink(remote: RemoteControlStandIn, options: List<String>) {
        options.forEach { remote.set(it) }
        // Dropping the link and settling first makes the app see the disconnect before the link
        // comes back with the new values.
        remote.disconnect()
        settle()
        remote.linkUp()
        settle()
        // Reprints the screen opened last, if there is one.
        shown?.let { show(it) }
    }

    private fun openActivity(action: String, extras: List<String>) {
        val intent = Intent(action)
        // limit = 2 keeps any later "=" inside the value, and an extra without "=" throws when
        // destructured.
        extras.forEach { it.split("=", limit = 2).let { (key, value) -> putExtra(intent, key, value) } }
        open(intent)
    }

    /**
     * A string extra, except `true`/`false` (a boolean) and `firmwareUpdateActivityExtra=VERSION@URI`
     * (a [RemoteFirmwareUpdateObject] of a new version at URI on the firmware server).
     */
    private fun putExtra(intent: Intent, key: String, value: String) {
        when {
            // Checked before the boolean case; "firmwareUpdateActivityExtra=1.0.5@rcu/1.0.5.bin"
            // gives version "1.0.5" and URI "rcu/1.0.5.bin".
            key == "firmwareUpdateActivityExtra" -> value.split("@", limit = 2).let { (version, uri) ->
                intent.putExtra(key, RemoteFirmwareUpdateObject("Remote control firmware $version", version, uri, null, true, 0L))
            }
            // Only the exact lowercase words become booleans; "True" stays a string.
            value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
            else -> intent.putExtra(key, value)
        }
    }

    private fun open(intent: Intent) {
        // Takes the first activity that answers the intent; if none does, the action itself is
        // used as the class name, and a missing action throws.
        val target = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name ?: intent.action!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(target) as Class<out Activity>
        // setClassName makes the intent explicit, and setup takes the activity through its
        // lifecycle until it is visible.
        val activity = Robolectric.buildActivity(activityClass, intent.setClassName(app, target)).setup().get()
        // Remembered so that a later remote step can reprint it.
        shown = activity
        settle()
        show(activity)
        System.getProperty("click")?.let { text ->
            println("click: $text")
            var view = find(activity.window.decorView, text)
            // From the matching TextView, climbs to the nearest ancestor with a click listener;
            // the climb stops at the topmost View, which is clicked if no listener is found.
            while (view != null && !view.hasOnClickListeners() && view.parent is View) view = view.parent as View
            // No view shows TEXT: the Compose node with that text and a click action is clicked.
            view?.performClick() ?: roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text && SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            show(activity)
        }
        System.getProperty("wait")?.let { seconds ->
            println("wait: $seconds s")
            // Each second takes ten 100 ms steps on the app's clock with a short real sleep, so
            // "-Dwait=3" runs 30 steps while other threads' work can return.
            repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            settle()
            show(activity)
        }
    }

    /**
     * Depth-first in child order; an invisible view hides its whole subtree.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun show(activity: Activity) {
        // Marks an activity that has already called finish.
        println("screen: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        // With -Dstart.tree set, the view hierarchy is printed before the texts.
        if (System.getProperty("start.tree") != null) tree(root, "")
        // Multi-line texts are printed one line at a time.
        texts(root).flatMap { it.lines() }.forEach { println("  text: $it") }
        screenshot(root, activity.javaClass.simpleName)
    }

    private fun bind(codes: List<Int>) {
        val intent = Intent().setClassName(app, "com.dalrera.androidtv.remote.app.service.RcuService")
        // The manifest entry answers the client's intent; the host creates the service and hands its binder to bindService.
        val info = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<out Service>, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.get().onBind(intent))
        var binder: IBinder? = null
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) { binder = service }
            override fun onServiceDisconnected(name: ComponentName) {}
        }
        app.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Idling delivers onServiceConnected, so binder is set before it is used; binder!! throws
        // if it never connected.
        idle()
        println("bound: ${info.name} exported=${info.exported}, ${binder!!.interfaceDescriptor}")
        calls(binder!!, codes)
        app.unbindService(connection)
        // The binding is released before the service is unbound and destroyed.
        service.unbind().destroy()
    }

    /**
     * Each code gets fresh parcels that start with the service's interface token. Codes 2 and 3
     * also carry the callback binder, and code 7 carries the int 0.
     */
    private fun calls(binder: IBinder, codes: List<Int>) {
        val callback = ClientCallback()
        for (code in codes) {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            data.writeInterfaceToken(DESCRIPTOR)
            when (code) {
                2, 3 -> data.writeStrongBinder(callback)
                7 -> data.writeInt(0)
            }
            // transact returns false for codes the service does not handle, and then nothing is
            // read from the reply.
            val handled = binder.transact(code, data, reply, 0)
            settle()
            // Rewinds the reply so that reading starts at its beginning.
            reply.setDataPosition(0)
            println("code $code: ${if (handled) reply(code, reply) else "not handled"}")
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Codes 5 and 6 read the exception header and then nullable objects: for code 5 one object
     * after a marker, for code 6 a count followed by one marker per element. Other codes read the
     * header only when the reply has data, and print "ok" either way. readException throws if the
     * service wrote an exception.
     */
    private fun reply(code: Int, reply: Parcel): String = when (code) {
        5 -> { reply.readException(); if (reply.readInt() != 0) RemoteControlUnitStateObject.CREATOR.createFromParcel(reply).toString() else "null" }
        6 -> { reply.readException(); List(reply.readInt()) { if (reply.readInt() != 0) RemoteControlUnitStateObjectV2.CREATOR.createFromParcel(reply) else null }.toString() }
        else -> if (reply.dataSize() > 0) { reply.readException(); "ok" } else "ok"
    }

    /** The client's callback: prints what the service pushes (code 2 upgrade state, code 3 update). */
    private class ClientCallback : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The descriptor query is left to Binder's default handling.
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            // Rejects a call whose token is not the callback interface.
            data.enforceInterface(CALLBACK_DESCRIPTOR)
            val value: Any? = when (code) {
                2 -> data.readTypedObject(RemoteFirmwareUpgradeStateObject.CREATOR)
                3 -> data.readTypedObject(RemoteFirmwareUpdateObject.CREATOR)
                4 -> data.readTypedObject(RemoteControlUnitStateObject.CREATOR)
                else -> data.createTypedArrayList(RemoteControlUnitStateObjectV2.CREATOR)
            }
            println("callback $code: $value")
            // Returns true for every code, so each push counts as handled.
            return true
        }

        /**
         * With no local interface, callers in this process go through transact and therefore
         * through onTransact.
         */
        override fun queryLocalInterface(descriptor: String): android.os.IInterface? = null
    }

    /**
     * Prints the class, the laid-out size and the visibility of each view, indenting two spaces
     * per level.
     */
    private fun tree(view: View, indent: String) {
        println("$indent${view.javaClass.name} ${view.width}x${view.height} vis=${view.visibility}")
        if (view is ViewGroup) (0 until view.childCount).forEach { tree(view.getChildAt(it), "$indent  ") }
    }

    /**
     * Compose roots are read through their semantics tree, and blank TextView texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> semantics(view.semanticsOwner.rootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects every Compose root anywhere below the view.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the semantics tree, parent before children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun semantics(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map {
            // Each text of the node, with " (selected)" added when the node is marked selected;
            // children's texts follow the parent's.
            it.text + if (node.config.getOrNull(SemanticsProperties.Selected) == true) " (selected)" else ""
        } + node.children.flatMap { semantics(it) }

    private fun screenshot(root: View, name: String) {
        // A root that has not been laid out has zero size and gets no screenshot.
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Named after the activity's simple name, so a second screenshot of the same activity
        // overwrites the first.
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        /**
         * Written as the token of every call the client makes; CALLBACK_DESCRIPTOR is what
         * ClientCallback expects on pushes.
         */
        const val DESCRIPTOR = "com.dalrera.androidtv.remote.common.aidl.IRemoteControlService"
        const val CALLBACK_DESCRIPTOR = "com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback"
    }
}
