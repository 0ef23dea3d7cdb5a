package com.dalrera.androidtv.remote.app.ui

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.work.testing.WorkManagerTestInitHelper
import app.pairing.PairingFragment
import com.dalrera.androidtv.remote.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job: the pairing screen opened by its action, in the app the manifest names. */
@RunWith(RobolectricTestRunner::class)
class RcuPairingActivityTest {

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())

    @After
    fun freshDatabaseHolder() = database.DatabaseHolders.reset()

    @Test
    fun pairingActionShowsThePairingScreen() {
        val intent = Intent("com.dalrera.androidtv.remote.PAIRING")
            .setClass(RuntimeEnvironment.getApplication(), RcuPairingActivity::class.java)
        val controller = Robolectric.buildActivity(RcuPairingActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val shown = activity.supportFragmentManager.findFragmentById(R.id.pairing_fragment_container)
        assertTrue("shown: $shown", shown is PairingFragment)
        controller.pause().stop().destroy()
    }
}
