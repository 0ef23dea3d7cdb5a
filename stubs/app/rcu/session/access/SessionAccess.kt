// Stands in for room-runtime's raw-connection accessor: the session underneath.
package app.rcu.session.access

import app.rcu.session.base.SessionBase

interface SessionAccess {
    fun getSession(): SessionBase
}
