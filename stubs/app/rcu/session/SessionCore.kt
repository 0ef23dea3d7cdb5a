// Stands in for room-runtime's pooled connection: its transaction state and its open statements.
package app.rcu.session

import app.rcu.session.base.SessionBase

class SessionCore : SessionBase() {
    @JvmField
    val machine = SessionMachine()

    @JvmField
    val openKeys = mutableSetOf<String>()

    fun openCache(key: String): SessionCache {
        openKeys.add(key)
        return SessionCache(key, this)
    }
}
