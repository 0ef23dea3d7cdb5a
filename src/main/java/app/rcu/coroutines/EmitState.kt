package app.rcu.coroutines

/**
 * Emit state event coroutine.
 *
 * @param [state] The current state.
 * @param [kind] How the value is emitted (0 = always through the emitter, any other value = only when an
 *   emitter is set).
 */
class EmitState(private val state: T4hDelegate, private val kind: Int) {

    /**
     * Reads state.value when execute() runs, not when this object is created.
     */
    suspend fun execute() {
        when (kind) {
            0 -> state.currentRcusFlow.emit(state.currentRcus)
            else -> state.currentRcusFlow.emit(state.currentRcus)
        }
    }
}
