package app.firmware

/**
 * UpdateState
 *
 * What the update screen shows of an update: a step still running, or its end.
 */
sealed interface UpdateState {

    /** @property state the update's current step */
    data class Running(val state: rcu.UpdateState) : UpdateState

    /** The update is done: installed, or the remote was already up to date. */
    data object Completed : UpdateState
}
