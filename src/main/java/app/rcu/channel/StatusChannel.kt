package app.rcu.channel

import kotlinx.coroutines.channels.SendChannel

/**
 * Posts status events (progress, outcome) to the channel its collector reads.
 */
class StatusChannel(private val channel: SendChannel<Any>) {

    suspend fun post(event: Any) {
        channel.send(event)
    }
}
