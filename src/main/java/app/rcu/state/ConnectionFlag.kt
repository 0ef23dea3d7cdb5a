package app.rcu.state

/** Set once a progress run has stopped early, so the next run goes through to the end. */
class ConnectionFlag {
    var triggered: Boolean = false
}
