// Stands in for room-runtime's pooled connection API: readiness, a prepared-statement scope and a transaction.
package app.rcu.session.api

import app.rcu.session.SessionCache
import app.rcu.session.access.SessionRunner

interface SessionApi {
    suspend fun isReady(): Boolean

    suspend fun <T> useCache(key: String, block: (SessionCache) -> T): T

    suspend fun <T> executeFlow(mode: ExecutionMode, block: suspend (SessionRunner) -> T): T
}
