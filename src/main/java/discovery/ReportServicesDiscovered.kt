package discovery

import app.bluetooth2.GattDevice
import app.rcu.coroutines.T4hDelegate

/**
 * Report that a device's services were discovered and fill in what the remote reports.
 *
 * @param [state] State reference.
 * @param [device] The GATT device whose services were discovered.
 */
class ReportServicesDiscovered(private val state: T4hDelegate, private val device: GattDevice) {

    /**
     * Marks the entry with the device's address as discovered first, so that a waiting connect
     * goes on, then reads battery, firmware and power saver; a read the remote does not answer
     * keeps the entry's earlier value.
     */
    suspend fun execute() {
        val address = device.device?.address ?: return
        state.updateRcu(address) { it.copy(isServiceDiscovered = true) }
        val battery = state.readBattery(address)
        val firmwareVersion = state.readFirmware(address)
        val powerSaver = state.readPowerSaver(address)
        state.updateRcu(address) {
            it.copy(
                battery = battery ?: it.battery,
                firmwareVersion = firmwareVersion ?: it.firmwareVersion,
                powerSaver = powerSaver ?: it.powerSaver
            )
        }
    }
}
