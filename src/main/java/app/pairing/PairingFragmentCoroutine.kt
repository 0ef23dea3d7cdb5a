/*
 * Starts pairing on the shared controller and passes each state it emits to the fragment's layout
 * switch, only while the view is at least STARTED.
 */
package app.pairing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PairingFragment.runPairingCoroutine() {

    val controller = viewModel
    controller.startPairing()

    controller.stateView.collect {
        applyPairingState(it)
    }
}

internal suspend fun PairingFragment.observePairingWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        runPairingCoroutine()
    }
}
