package app.rcu.coroutines

import app.ble.task.WriteModeTask
import app.rcu.channel.StatusChannel
import app.rcu.event.Outcome
import app.rcu.event.Progress
import app.rcu.state.ConnectionFlag
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.InvalidParameterException
import kotlin.coroutines.resume

/**
 * Suspendable retry connection request coroutine.
 *
 * @param [owner] The current reference state, or the channel that receives the progress.
 * @param [seconds] The power-saver delay in minutes (max 0x3C [60 minutes]; 0 never).
 * @param [target] The RCU device, or the flag that is set when the progress stops early.
 */
class RetryConnection {

    private var kind: Int = 0

    private var owner: Any? = null

    private var target: Any? = null

    private var seconds: Int = 0

    /**
     * Kind 0 sends a write-mode task to the tracked device whose address matches the RCU.
     */
    constructor(owner: T4hDelegate, seconds: Int, target: RcuCurrent) {
        this.kind = 0
        this.owner = owner
        this.target = target
        this.seconds = seconds
    }

    /**
     * Kind 1 only posts progress events; seconds stays 0 and is never used.
     */
    constructor(owner: StatusChannel, target: ConnectionFlag) {
        this.kind = 1
        this.owner = owner
        this.target = target
    }

    suspend fun execute(): Any {
        return when (kind) {
            0 ->
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val state = owner as T4hDelegate
                    val rcu = target as RcuCurrent
                    // When no device in state has the RCU's address, no task is queued.
                    // The result is then false.
                    state.devices.firstOrNull { it.device?.address == rcu.address }?.also { client ->
                        val callback = ModeChangeCallback(state, continuation, client, seconds)
                        val task = WriteModeTask(client.owner, callback)
                        task.level = 0x00
                        // Values above 0x3C (60) throw inside the suspend block, so execute()
                        // fails before anything is queued.
                        if (seconds > 0x3C) {
                            throw InvalidParameterException("Seconds cannot be greater than 0x3C")
                        } else {
                            task.level = seconds
                            client.requestQueue.add(task)
                            client.processQueue()
                        }
                    }
                        ?: continuation.resume(false)
                }
            else -> {
                val eventProgress = owner as StatusChannel
                val eventTimeout = target as ConnectionFlag
                // Example: with the flag clear, the run posts 0, 10 … 50 and then Failed after
                // about 2.5 s. Once the flag is set, a run posts up to 100 and then Succeeded
                // after about 5 s.
                var progress = 0
                eventProgress.post(Progress(progress))
                // Raise the progress by 10 every 500 milliseconds, up to 100.
                do {
                    delay(500)
                    progress += 10
                    eventProgress.post(Progress(progress))
                    if (progress == 50 && !eventTimeout.triggered) {
                        eventTimeout.triggered = true
                        // The first time 50 is reached, the progress stops early.
                        break
                    }
                } while (progress < 100)
                // Only a run that reached 100 reports Succeeded.
                if (progress == 100) eventProgress.post(Outcome.Succeeded)
                else eventProgress.post(Outcome.Failed)
            }
        }
    }
}
