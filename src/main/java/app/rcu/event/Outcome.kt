package app.rcu.event

/** How a progress run ended. */
enum class Outcome {
    Succeeded,
    Failed
}
