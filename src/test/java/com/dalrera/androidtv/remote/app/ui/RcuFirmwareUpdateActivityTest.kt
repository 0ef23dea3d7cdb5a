/*
 * Robolectric tests run a firmware update into a remote bonded at 1.0.2, with images served by a
 * local FirmwareServer from the test resources. Two tests open RcuFirmwareUpdateActivity for a
 * 1.0.5 update and watch either its progress text or its view model's state. The other two call
 * the delegate's install directly with an image read from disk, then check which OAD transfer the
 * device used. The @Before method points FirmwareDownloadClient at the server and waits until the
 * remote's session has finished its setup reads. Each test stops the server and resets static
 * holders afterwards.
 */
package com.dalrera.androidtv.remote.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.bluetooth2.RemoteSessionFixture
import app.firmware.FirmwareUpdateViewModel
import app.firmware.UpdateState
import app.rcu.coroutines.T4hDelegate
import com.dalrera.androidtv.remote.app.R
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import firmware.FirmwareDownloadClient
import firmwareserver.FirmwareServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import oad.OadBlockTransfer
import oad.OadLegacyTransfer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rcu.Failed
import standin.remote.RemoteControlStandIn
import update.FirmwareBytes
import update.InstallStatus
import java.io.File
import testing.idleUntil

/** Job 5, the firmware update over the air, from its activity into a paired stand-in remote; the OAD variants and a rejected image. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RemoteControlStandIn.Bonds::class])
class RcuFirmwareUpdateActivityTest {
    /**
     * This is a getter, so the application is read on each access rather than when the field is
     * initialised.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RemoteApplication
    private val server = FirmwareServer(File("src/test/resources/firmware"))
    private lateinit var remote: RemoteControlStandIn
    private val delegate get() = app.remoteInjector.t4hDelegate.value as T4hDelegate

    @Before
    fun pairedRemoteAtAnOlderVersion() {
        // With SynchronousExecutor, WorkManager runs enqueued work on the calling thread, so no
        // separate executor thread has to be awaited.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Relative update paths such as the one in openUpdate are resolved against this local
        // server.
        FirmwareDownloadClient.baseUrl = server.url()
        // The remote starts at 1.0.2, older than the 1.0.5 update; the failure test checks that it
        // is still 1.0.2 at the end.
        remote = RemoteControlStandIn.install(app, "RemoteB038", "00:1A:7D:DA:71:13").apply { firmware = "1.0.2"; setBonded(true); linkUp() }
        // The session is set up (services discovered, setup reads done) before an install queues its task.
        idleUntil { delegate.currentRcus.singleOrNull()?.firmwareVersion != null && delegate.devices.single().run { currentRequest == null && requestQueue.isEmpty() } }
    }

    @After
    fun stop() {
        server.stop()
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }


    /** Opens the update screen; [progress] gets each text the progress shows. */
    private fun openUpdate(progress: MutableList<String> = mutableListOf()): RcuFirmwareUpdateActivity {
        // The firmware path is relative to the download client's base URL and names the platform-1
        // image. The password argument is null.
        val update = RemoteFirmwareUpdateObject("Remote control firmware 1.0.5", "1.0.5", "/rcu/oad-platform1.bin", null, true, 0L)
        val intent = Intent(app, RcuFirmwareUpdateActivity::class.java)
            .putExtra("firmwareUpdateActivityExtra", update).putExtra("address", remote.address)
        // Only create() runs here, so the fragment callbacks below are registered before start()
        // and catch the fragment views created from then on.
        val controller = Robolectric.buildActivity(RcuFirmwareUpdateActivity::class.java, intent).create()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // The `!!` fails if a fragment view lacks progress_text. Every text change is
                // appended, so progress holds the whole sequence shown.
                v.findViewById<TextView>(R.id.progress_text)!!.doAfterTextChanged { progress += it.toString() }
            }
        }, false)
        // The rest of the lifecycle runs after the callback is in place.
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** Installs the test image of [platform] through the app's install path; the statuses it reported. */
    private fun install(platform: Int): List<InstallStatus> {
        // The platform number picks the image file, for example 2 gives oad-platform2.bin.
        val image = FirmwareBytes.extract(File("src/test/resources/firmware/rcu/oad-platform$platform.bin").readBytes())
        var statuses: List<InstallStatus>? = null
        // The flow is collected with runBlocking on its own thread, so the test thread stays free
        // to run idleUntil while the install proceeds.
        Thread { statuses = runBlocking { delegate.install(remote.address, image).toList() } }.start()
        idleUntil { statuses != null }
        // If the install has not finished when idleUntil gives up, `!!` throws
        // NullPointerException.
        return statuses!!
    }

    /**
     * single() requires exactly one device; the transfer is read after install returns, to see
     * which kind was used.
     */
    private val transfer get() = delegate.devices.single().oadTransfer

    @Test
    fun job5_downloadsTheImage_installsItOverTheAir_andFinishes() {
        val progress = mutableListOf<String>()
        val activity = openUpdate(progress)
        assertEquals("Update of your remote control", activity.findViewById<TextView>(R.id.header)!!.text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.icon)!!.drawable)

        // The activity finishes itself once the update succeeds, so finishing marks the end.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The text is formatted with a space before the percent sign. The last entry must be "100
        // %", and the quarter steps must appear somewhere in the sequence.
        assertEquals("100 %", progress.last())
        assertTrue("the install's progress shows: $progress", progress.containsAll(listOf("25 %", "50 %", "75 %")))
        assertEquals("1.0.5", remote.firmware)
    }

    @Test
    fun aLegacyPlatformImage_goesThroughTheLegacyTransfer() {
        // A platform-2 image must end in SUCCESS through OadLegacyTransfer.
        assertEquals(InstallStatus.SUCCESS, install(2).last())
        assertTrue(transfer is OadLegacyTransfer)
        assertEquals("1.0.5", remote.firmware)
    }

    @Test
    fun aBlockPlatformImage_goesThroughTheBlockTransfer() {
        // A platform-3 image must end in SUCCESS through OadBlockTransfer.
        assertEquals(InstallStatus.SUCCESS, install(3).last())
        assertTrue(transfer is OadBlockTransfer)
        assertEquals("1.0.5", remote.firmware)
    }

    @Test
    fun aHeaderTheRemoteRejects_endsTheUpdateFailed() {
        // The remote is set to reject the image header, so the update must fail and the firmware
        // stay at 1.0.2.
        remote.oad.rejectHeader = 4
        val activity = openUpdate()
        val fragment = activity.supportFragmentManager.fragments.single()
        // With the fragment as owner, this returns the instance held in the fragment's
        // ViewModelStore if there is one; otherwise the activity's factory creates one.
        val viewModel = ViewModelProvider(fragment, activity.defaultViewModelProviderFactory)[FirmwareUpdateViewModel::class.java]

        // A failure is reported as a Running state that wraps Failed.INSTANCE.
        idleUntil { viewModel.flow.value == UpdateState.Running(Failed.INSTANCE) }

        assertEquals(UpdateState.Running(Failed.INSTANCE), viewModel.flow.value)
        // On failure the activity stays open, unlike on success.
        assertFalse(activity.isFinishing)
        assertEquals("1.0.2", remote.firmware)
    }
}
