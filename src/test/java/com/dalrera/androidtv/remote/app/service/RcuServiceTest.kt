package com.dalrera.androidtv.remote.app.service

import android.content.Intent
import android.os.Binder
import android.os.Parcel
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.annotation.Config
import rcu.IdleState
import rcu.RcuPaired

/** The RCU state objects the service hands its clients (binder codes 5 and 6). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteApplication::class)
class RcuServiceTest {

    @After
    fun freshDatabaseHolder() = database.DatabaseHolders.reset()

    /** The service's onCreate enqueues the periodic schedules. */
    @Before
    fun testWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    @Test
    fun statesMapToTheirObjects() {
        val paired = RcuPaired("RCU-7", "00:1A:7D:DA:71:13", true, 80, "1.0.4")
        assertEquals(listOf("RCU-7", true, true, "1.0.4", 80, paired.timestamp),
            RcuService.toStateObject(paired).let { listOf(it.name, it.isPaired, it.isConnected, it.firmwareVersion, it.batteryLevel, it.updateTimestamp) })
        assertEquals(listOf("Init", false, false, "init", -1),
            RcuService.toStateObject(IdleState.Idle).let { listOf(it.name, it.isPaired, it.isConnected, it.firmwareVersion, it.batteryLevel) })
        assertEquals(listOf("Unpaired", "", "unpaired"),
            RcuService.toStateObjectV2(IdleState.Searching).let { listOf(it.name, it.address, it.firmwareVersion) })
        assertEquals("00:1A:7D:DA:71:13", RcuService.toStateObjectV2(paired).address)
    }

    @Test
    fun getRcuStateAnswersInitWithoutARemote() {
        val binder = Robolectric.buildService(RcuService::class.java).create().get().onBind(Intent())
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken("com.dalrera.androidtv.remote.common.aidl.IRemoteControlService")
        binder.transact(5, data, reply, 0)
        reply.setDataPosition(0)
        reply.readException()
        assertEquals(1, reply.readInt())
        val state = RemoteControlUnitStateObject.CREATOR.createFromParcel(reply)
        assertEquals(listOf("Init", false), listOf(state.name, state.isPaired))
    }

    @Test
    fun aRegisteredCallbackGetsTheRcuStates() {
        val codes = java.util.Collections.synchronizedSet(mutableSetOf<Int>())
        val callback = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                codes += code
                return true
            }
        }
        val binder = Robolectric.buildService(RcuService::class.java).create().get().onBind(Intent())
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.dalrera.androidtv.remote.common.aidl.IRemoteControlService")
        data.writeStrongBinder(callback)
        binder.transact(2, data, Parcel.obtain(), 0)
        val end = System.currentTimeMillis() + 5000
        while (!codes.containsAll(listOf(4, 5)) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(codes.toString(), codes.containsAll(listOf(4, 5)))
    }
}
