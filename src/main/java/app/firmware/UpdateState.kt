package app.firmware

/**
 * UpdateState
 *
 * What the update screen shows of an update: a step still running, or its end.
 */
sealed interface UpdateState {

    /** @property state the update's current step */
    data class Running(val state: rcu.UpdateState) : UpdateState {
        /** The download's or the install's progress in percent, null for the other steps. */
        val progress: Int?
            get() = when (state) {
                is rcu.Downloading -> state.progress
                is rcu.Installing -> state.progress
                else -> null
            }
    }

    /** The update is done: installed, or the remote was already up to date. */
    data object Completed : UpdateState
}
