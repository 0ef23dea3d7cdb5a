/*
 * Builds RcuDataStore from a FirmwareUpdateStateMachine, a contract whose update returns null and
 * whose state stays null, and a PairedRemotes holding one remote, all on an Unconfined scope. The
 * test checks that updateStatus starts as Stopped, that rcuState holds one RcuPaired carrying the
 * remote's fields, and that emptying pairedFlow empties rcuState. The remote control throws if
 * install is ever called.
 */
package rcu

import android.app.Application
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.PairedRemotes
import coroutines.CoroutineSupport
import firmware.FirmwareUpdateContract
import firmware.FirmwareUpdateStateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remotecontrol.RemoteControl

/** The service's shared state: no update running at first, and one RCU state per paired remote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RcuDataStoreTest {

    @Test
    fun statesFollowThePairedRemotes() {
        val remotes = PairedRemotes(RcuCurrent("00:1A:7D:DA:71:13", "RCU-7", battery = 80, firmwareVersion = "1.0.4", isConnected = true))
        val contract = object : FirmwareUpdateContract {
            override fun start() = Unit
            override suspend fun update(firmwareObject: RemoteFirmwareUpdateObject, collector: app.firmware2.ProgressCollector) = null
            override fun state() = MutableStateFlow<RemoteFirmwareUpdateObject?>(null)
        }
        // The same scope serves the machine and the store, so both see remote changes on the
        // caller's thread.
        val scope = CoroutineSupport.scopeOf(Dispatchers.Unconfined)
        val machine = FirmwareUpdateStateMachine(scope, remotes, contract, object : RemoteControl {
            // Throws if an install starts, which this test does not expect.
            override fun install(address: String, image: ByteArray) = throw UnsupportedOperationException()
        })
        val store = RcuDataStore(scope, machine, contract, remotes)

        assertEquals(Stopped.INSTANCE, store.updateStatus.value)
        // single throws unless exactly one state is present, one per paired remote.
        val state = (store.rcuState.value as List<*>).single() as RcuPaired
        // Name, address, connection, battery and firmware version, taken from the RcuCurrent
        // above.
        assertEquals(listOf("RCU-7", "00:1A:7D:DA:71:13", true, 80, "1.0.4"),
            listOf(state.name, state.address, state.isConnected, state.batteryLevel, state.fwVersion))

        // Removing every paired remote must leave rcuState as an empty list.
        remotes.pairedFlow.value = emptyList()
        assertEquals(emptyList<RcuState>(), store.rcuState.value)
    }
}
