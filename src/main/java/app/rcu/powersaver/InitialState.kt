package app.rcu.powersaver

/** The power-saver screen before the stored delay has been read: nothing to list yet. */
object InitialState : PowerSaverDelayState {
    override fun toString() = "Initial"
}
