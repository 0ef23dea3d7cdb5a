package battery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logscreen.LogEntries
import logscreen.LogFragment
import logscreen.LogState
import org.slf4j.LoggerFactory
import provider.InjectorProvider

/**
 * The battery screen: the remotes the connection controller tracks, one a line as
 * "address - battery%", shown anew whenever the list (a battery level among it) changes.
 */
class RemoteBatteryFragment : LogFragment() {

    override fun logStates(): Flow<LogState> =
        InjectorProvider.getInjector(requireActivity().application).remoteConnectionController
            .powerSaverFlow
            .map { remotes ->
                LOG.debug("Battery screen: {}", remotes)
                LogEntries(remotes)
            }

    companion object {
        private val LOG = LoggerFactory.getLogger(RemoteBatteryFragment::class.java)
    }
}
