/*
 * Checks RcuService through its raw binder, parceling each call as a client would and reading
 * replies with the AIDL parcelables' CREATORs. A Client binder records every callback code it
 * receives and decodes code-3 pushes as RemoteFirmwareUpdateObject; setting dead makes it throw
 * DeadObjectException. The tests cover mapping RCU states to state objects and reading states with
 * codes 5 and 6. They also cover registering and unregistering callbacks with codes 2 and 3, the
 * check with code 7 against a local firmware server, and how broadcastToCallbacks behaves after a
 * failed push and with a dead client.
 */
package com.dalrera.androidtv.remote.app.service

import android.content.Intent
import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import app.bluetooth2.RemoteSessionFixture
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObjectV2
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import firmware.FirmwareDownloadClient
import firmwareserver.FirmwareServer
import standin.remote.RemoteControlStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
import testing.idleUntil

/** The RCU state objects the service hands its clients (binder codes 5 and 6). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteApplication::class)
class RcuServiceTest {

    @After
    fun freshStatics() {
        database.DatabaseHolders.reset()
        RemoteSessionFixture.reset()
    }

    /** A client's callback: what the service pushes, by code, read through the parcelables' CREATORs; a dead one throws. */
    private class Client : Binder() {
        val pushes = java.util.concurrent.CopyOnWriteArrayList<Pair<Int, Any?>>()
        @Volatile var dead = false

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // A dead client fails before touching the parcel, so the service sees the exception a
            // binder to a dead process gives.
            if (dead) throw DeadObjectException()
            // Throws unless the parcel starts with the callback interface token.
            data.enforceInterface("com.dalrera.androidtv.remote.common.aidl.IRemoteControlServiceCallback")
            // Only a code-3 payload is read; every other code is recorded with null.
            pushes += code to if (code == 3) data.readTypedObject(RemoteFirmwareUpdateObject.CREATOR) else null
            return true
        }

        fun updates() = pushes.filter { it.first == 3 }.map { it.second as RemoteFirmwareUpdateObject }
    }

    /**
     * Returns the created service together with the binder its onBind gives a client for an empty
     * Intent.
     */
    private fun bind() = Robolectric.buildService(RcuService::class.java).create().get().let { it to it.onBind(Intent()) }

    /** Calls [code] on the service's [binder] as a client does; 2 and 3 carry [callback], 7 its int. */
    private fun call(binder: IBinder, code: Int, callback: IBinder? = null): Parcel {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // The token must match, or the service's stub rejects the call.
        data.writeInterfaceToken("com.dalrera.androidtv.remote.common.aidl.IRemoteControlService")
        callback?.let { data.writeStrongBinder(it) }
        // Code 7 takes one int argument, written as 0.
        if (code == 7) data.writeInt(0)
        binder.transact(code, data, reply, 0)
        // Rewinds the reply so the caller reads from its start.
        reply.setDataPosition(0)
        return reply
    }

    /**
     * readException first throws any error the service wrote; otherwise the reply holds a typed
     * list of V2 state objects.
     */
    private fun states(binder: IBinder) = call(binder, 6).run { readException(); createTypedArrayList(RemoteControlUnitStateObjectV2.CREATOR)!! }

    /** Idles the main looper while the app's dispatchers work, until [done] or 10 s, then checks it. */
    private fun waitFor(done: () -> Boolean) {
        idleUntil(done)
        // done is checked again, so reaching the 10 s limit fails the test.
        assertTrue(done())
    }

    private fun <T> withFirmwareServer(block: () -> T): T {
        val server = FirmwareServer(File("src/test/resources/firmware"))
        FirmwareDownloadClient.baseUrl = server.url()
        // The server is stopped even when the block throws.
        try { return block() } finally { server.stop() }
    }

    /** The service's onCreate enqueues the periodic schedules. */
    @Before
    fun testWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    @Test
    fun statesMapToTheirObjects() {
        val paired = RcuPaired("RCU-7", "00:1A:7D:DA:71:13", true, 80, "1.0.4")
        // A paired state maps its name, paired and connected flags, version, battery level and
        // timestamp one for one.
        assertEquals(listOf("RCU-7", true, true, "1.0.4", 80, paired.timestamp),
            RcuService.toStateObject(paired).let { listOf(it.name, it.isPaired, it.isConnected, it.firmwareVersion, it.batteryLevel, it.updateTimestamp) })
        // Idle maps to the name Init, not paired and not connected, with version "init" and
        // battery -1.
        assertEquals(listOf("Init", false, false, "init", -1),
            RcuService.toStateObject(IdleState.Idle).let { listOf(it.name, it.isPaired, it.isConnected, it.firmwareVersion, it.batteryLevel) })
        // Searching maps to Unpaired with an empty address.
        assertEquals(listOf("Unpaired", "", "unpaired"),
            RcuService.toStateObjectV2(IdleState.Searching).let { listOf(it.name, it.address, it.firmwareVersion) })
        assertEquals("00:1A:7D:DA:71:13", RcuService.toStateObjectV2(paired).address)
    }

    @Test
    fun getRcuStateAnswersInitWithoutARemote() {
        val reply = call(bind().second, 5)
        reply.readException()
        // A typed parcelable is preceded by the int 1 as its non-null marker, so that int is read
        // before createFromParcel.
        assertEquals(1, reply.readInt())
        val state = RemoteControlUnitStateObject.CREATOR.createFromParcel(reply)
        assertEquals(listOf("Init", false), listOf(state.name, state.isPaired))
    }

    @Test
    fun aRegisteredCallbackGetsTheRcuStates() {
        val client = Client()
        call(bind().second, 2, client)
        // Registering alone makes the service push codes 4 and 5 to the client.
        waitFor { client.pushes.map { it.first }.containsAll(listOf(4, 5)) }
    }

    /** Job 13: a bound client reads a paired remote's state and is told when the check (code 7) finds a new firmware. */
    @Test
    fun aClientReadsThePairedRemoteAndHearsOfItsNewFirmware() = withFirmwareServer {
        RemoteControlStandIn.install(RuntimeEnvironment.getApplication(), "RemoteB038", "00:1A:7D:DA:71:13")
            .apply { battery = 77; firmware = "1.0.0"; setBonded(true); linkUp() }
        val binder = bind().second
        val client = Client()
        call(binder, 2, client)
        // Waits until the store has the remote, shown by battery 77 in the single state.
        waitFor { states(binder).singleOrNull()?.batteryLevel == 77 }
        assertEquals(listOf("RemoteB038", "00:1A:7D:DA:71:13", true, true, "1.0.0"),
            states(binder).single().let { listOf(it.name, it.address, it.isPaired, it.isConnected, it.firmwareVersion) })
        // Cleared so that only pushes caused by the check are inspected.
        client.pushes.clear()
        call(binder, 7)
        waitFor { client.updates().any { it.version == "1.0.5" && it.isNewVersion } }
    }

    @Test
    fun aCallbackRegisteredTwiceIsHeldOnce() {
        val (service, binder) = bind()
        val client = Client()
        call(binder, 2, client)
        call(binder, 2, client)
        // The second registration of the same binder is not added again.
        assertEquals(1, service.callbacks.registeredCallbackCount)
        call(binder, 3, client)
        // Code 3 unregisters the callback, leaving none.
        assertEquals(0, service.callbacks.registeredCallbackCount)
    }

    @Test
    fun unregisteringAnUnknownCallbackKeepsTheOthers() {
        val (service, binder) = bind()
        call(binder, 2, Client())
        // Unregistering a binder that was never registered raises no exception and keeps the one
        // that was registered.
        call(binder, 3, Client()).readException()
        assertEquals(1, service.callbacks.registeredCallbackCount)
    }

    /** A push that fails with another error than a dead client still closes its broadcast: the next push goes out. */
    @Test
    fun aFailedPushLeavesTheNextOneFree() {
        val (service, binder) = bind()
        call(binder, 2, Client())
        assertThrows(RemoteException::class.java) {
            // The push throws a RemoteException other than DeadObjectException, and
            // broadcastToCallbacks passes it on.
            RcuService.broadcastToCallbacks(service) { throw RemoteException("client busy") }
        }
        var reached = 0
        // Runs once for the single registered client, so the earlier broadcast was finished
        // despite the throw.
        RcuService.broadcastToCallbacks(service) { reached++ }
        assertEquals(1, reached)
    }

    /** A client that died is dropped at the next push, and later pushes still reach the live one. */
    @Test
    fun aDeadClientIsDropped() = withFirmwareServer {
        val (service, binder) = bind()
        val live = Client()
        val gone = Client()
        call(binder, 2, live)
        call(binder, 2, gone)
        // Marked dead after registering, so the next push to it throws DeadObjectException.
        gone.dead = true
        call(binder, 7)
        // After the first check, the dead client has been removed and the live one has received a
        // firmware update.
        waitFor { service.callbacks.registeredCallbackCount == 1 && live.updates().isNotEmpty() }
        live.pushes.clear()
        // A second check shows that later pushes still reach the live client.
        call(binder, 7)
        waitFor { live.updates().isNotEmpty() }
    }
}
