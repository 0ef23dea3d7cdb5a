// Stands in for room-runtime's prepared statement: closing it releases the key.
package app.rcu.session

import java.io.Closeable

class SessionCache(@JvmField val key: String, private val owner: SessionCore) : Closeable {
    override fun close() {
        owner.openKeys.remove(key)
    }
}
