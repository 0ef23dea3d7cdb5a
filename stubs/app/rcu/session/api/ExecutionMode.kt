// Stands in for room-runtime's transaction type (DEFERRED / IMMEDIATE / EXCLUSIVE) under renamed names.
package app.rcu.session.api

enum class ExecutionMode {
    Read,
    Write,
    ReadWrite,
}
