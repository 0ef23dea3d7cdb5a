package app.rcu.coroutines

import app.ble.task.ReadPowerSaverTask
import app.ble.task.ReadBatteryLevelTask
import app.ble.task.ReadFirmwareRevisionTask
import app.bluetooth2.GattDevice
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * GATT request coroutine that enqueues a task on the [client] request queue.
 *
 * @param [client] The GATT device.
 * @param [kind] The kind of request to execute (0 = battery level read, 1 = firmware revision read, any other value =
 * power-saver read).
 */
class SendRequest(private val client: GattDevice, private val kind: Int) {

    /**
     * Each branch suspends until the task's callback resumes the continuation. The task is queued
     * before processQueue() so the queue has it to run. Kind 0 and 1 read characteristics, any other
     * kind asks for the power saver.
     */
    suspend fun execute(): Any {
        return when (kind) {
            0 -> suspendCancellableCoroutine { continuation ->
                client.requestQueue.add(ReadBatteryLevelTask(client.owner, BatteryLevelCallback(continuation)))
                client.processQueue()
            }
            1 -> suspendCancellableCoroutine { continuation ->
                client.requestQueue.add(ReadFirmwareRevisionTask(client.owner, FirmwareVersionCallback(continuation)))
                client.processQueue()
            }
            else -> suspendCancellableCoroutine { continuation ->
                client.requestQueue.add(ReadPowerSaverTask(client.owner, ModeReadCallback(continuation)))
                client.processQueue()
            }
        }
    }
}
