package rcu

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * RcuStates
 *
 * The paired remotes as the states the service reports.
 */
object RcuStates {

    /**
     * Each list of [remotes] as one [RcuPaired] per remote, with battery -1 and firmware "" while
     * unknown; an empty list stays empty.
     */
    @JvmStatic
    fun of(remotes: Flow<List<RcuCurrent>>): Flow<List<RcuState>> = remotes.map { list ->
        list.map { RcuPaired(it.name ?: "", it.address, it.isConnected, it.battery ?: -1, it.firmwareVersion ?: "") }
    }
}
