package app.rcu.event

/** A progress step, in percent. */
data class Progress(val percent: Int)
