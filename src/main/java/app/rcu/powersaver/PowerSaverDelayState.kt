package app.rcu.powersaver

/** What the power-saver screen shows: [InitialState] until the delays are known, then [LoadedState]. */
interface PowerSaverDelayState
