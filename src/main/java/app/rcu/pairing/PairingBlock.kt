package app.rcu.pairing

import app.datastore.PreferencesStorage
import app.rcu.powersaver.PowerSaverViewModel
import app.rcu.powersaver.RcuPowerSaver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.slf4j.LoggerFactory

/**
 * The power-saver screen's background work, launched in the view model's scope.
 *
 * - 13: keeps [PowerSaverViewModel.currentDelay] in step with the power-saver value the remotes
 *   report (the first remote that reports one), for as long as the view model lives.
 * - 14: a delay the user selected: stored in the DataStore, set as the controller's power-saver
 *   preference and written to each tracked remote (mode command `40 07 03 level` through
 *   [app.rcu.coroutines.T4hDelegate.setPowerSaver]); remotes without a session are skipped by the
 *   delegate.
 */
class PairingBlock private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** Kind 13 for [viewModel]. */
    constructor(viewModel: Any?, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, null)

    /** Kind 14: [powerSaver] selected on the screen of [viewModel]. */
    constructor(powerSaver: Any?, viewModel: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, powerSaver, viewModel)

    companion object {
        private val LOG = LoggerFactory.getLogger(PairingBlock::class.java)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val viewModel = first as PowerSaverViewModel
                viewModel.rcuCurrentRepository.powerSaverFlow.collect { remotes ->
                    remotes.firstNotNullOfOrNull { it.powerSaver }?.let { viewModel.currentDelay = it }
                }
            }
            else -> {
                val delay = (first as RcuPowerSaver).delay
                val viewModel = second as PowerSaverViewModel
                (viewModel.dataStoreStorage as PreferencesStorage).setPowerSaverDelay(delay)
                viewModel.rcuCurrentRepository.setPowerSaverPreference(delay)
                viewModel.currentDelay = delay
                val delegate = viewModel.t4hDelegate ?: return
                for (remote in viewModel.rcuCurrentRepository.powerSaverFlow.value) {
                    val accepted = delegate.setPowerSaver(remote, delay)
                    LOG.info("power saver {} min to {}: {}", delay, remote.address, if (accepted) "set" else "not set")
                }
            }
        }
    }
}
