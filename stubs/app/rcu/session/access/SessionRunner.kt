// Stands in for room-runtime's transactor handed to a transaction block: kind and the host it runs on.
package app.rcu.session.access

import app.rcu.session.SessionHost

class SessionRunner(@JvmField val kind: Int, @JvmField val host: SessionHost)
