/*
 * Connects a SessionCore to the session API. Readiness comes from its machine, caches are opened
 * per key, and blocks run inside a machine phase chosen by ExecutionMode. Each run prepares the
 * machine, runs the block with a SessionRunner bound to this host, then commits and finishes.
 */
package app.rcu.session

import app.rcu.session.api.ExecutionMode
import app.rcu.session.api.SessionApi
import app.rcu.session.access.SessionAccess
import app.rcu.session.access.SessionRunner
import app.rcu.session.base.SessionBase

class SessionHost(
    private val session: SessionCore
) : SessionApi, SessionAccess {

    override suspend fun isReady(): Boolean {
        return session.machine.isReady()
    }

    override fun getSession(): SessionBase {
        return session
    }

    override suspend fun <T> useCache(
        key: String,
        block: (SessionCache) -> T
    ): T {
        // use closes the cache after the block returns or throws, so the block must not keep the
        // cache.
        return session.openCache(key).use { block(it) }
    }

    override suspend fun <T> executeFlow(
        mode: ExecutionMode,
        block: suspend (SessionRunner) -> T
    ): T = executeInternal(mode, block)

    private suspend fun <T> executeInternal(
        mode: ExecutionMode,
        block: suspend (SessionRunner) -> T
    ): T {
        val machine = session.machine
        machine.isReady()

        when (mode) {
            ExecutionMode.Read -> machine.prepareRead()
            ExecutionMode.Write -> machine.prepareWrite()
            ExecutionMode.ReadWrite -> machine.prepareReadWrite()
        }

        // A block that throws skips commit, but finish in finally still runs.
        return try {
            block(SessionRunner(1, this)).also {
                machine.commit()
            }
        } finally {
            machine.finish()
            machine.isReady()
        }
    }
}
