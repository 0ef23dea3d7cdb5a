package app.rcu.coroutines

import app.bluetooth2.GattDevice
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent

/**
 * Mark a device as active or inactive and emit a state event.
 *
 * @param [state] State reference.
 * @param [device] The GATT device.
 * @param [kind] The type of activation (0 = active, any other value = inactive).
 */
class MarkActiveDevice(private val state: T4hDelegate, private val device: GattDevice,
                       private val kind: Int) {

    suspend fun execute() {
        // If device.device is null, only entries whose address is null match.
        val address = device.device?.address
        // Only the entry with the device's address is changed; the others stay as they are.
        val value = state.currentRcus.map {
            if (it.address == address) {
                if (kind == 0) it.copy(isConnected = true)
                else it.copy(isConnected = false, isServiceDiscovered = false)
            } else it
        }
        // The value is stored before it is emitted, so state.currentRcus matches what collectors
        // receive. Marking inactive also clears isServiceDiscovered.
        state.currentRcus = value
        state.currentRcusFlow.emit(value)
    }
}
