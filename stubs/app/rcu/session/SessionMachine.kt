// Stands in for room-runtime's connection transaction state: idle, or in a transaction of a mode
// that ends committed or rolled back.
package app.rcu.session

import app.rcu.session.api.ExecutionMode

class SessionMachine {
    var mode: ExecutionMode? = null
        private set
    var committed = false
        private set

    fun isReady(): Boolean = mode == null

    fun prepareRead() = begin(ExecutionMode.Read)

    fun prepareWrite() = begin(ExecutionMode.Write)

    fun prepareReadWrite() = begin(ExecutionMode.ReadWrite)

    private fun begin(next: ExecutionMode) {
        check(mode == null) { "a transaction is already open" }
        mode = next
        committed = false
    }

    fun commit() {
        checkNotNull(mode) { "no transaction is open" }
        committed = true
    }

    fun finish() {
        mode = null
    }
}
