package app.rcu.pairing

import app.rcu.powersaver.LoadedState
import app.rcu.powersaver.PowerSaverViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The power-saver screen's state of [viewModel]: its list of delays with the current one, on every
 * change of the [stored] delay or of the remotes' reported power-saver values. The current delay
 * is the stored one; with none stored, the first remote's reported value, else the view model's
 * [PowerSaverViewModel.currentDelay], else 0 (never).
 *
 * @param kind the state this flow builds; 5 is the only one (the power-saver list).
 */
class DelayFlow(
    private val stored: Flow<Int?>,
    private val kind: Int,
    private val viewModel: PowerSaverViewModel,
) : Flow<LoadedState> {

    private val states: Flow<LoadedState> =
        combine(stored, viewModel.rcuCurrentRepository.powerSaverFlow) { delay, remotes ->
            val current = delay ?: remotes.firstNotNullOfOrNull { it.powerSaver } ?: viewModel.currentDelay ?: 0
            LoadedState(viewModel.powerSaverDelays, current)
        }

    override suspend fun collect(collector: FlowCollector<LoadedState>) = states.collect(collector)
}
