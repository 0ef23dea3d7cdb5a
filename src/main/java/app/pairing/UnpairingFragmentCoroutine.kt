/*
 * Keeps collecting the shared controller's state while the unpairing view is at least STARTED; the
 * states it receives cause no view changes here.
 */
package app.pairing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UnpairingFragment.runUnpairingCoroutine() {

    viewModel.stateView.collect {
    }
}

internal suspend fun UnpairingFragment.observeUnpairingWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        runUnpairingCoroutine()
    }
}
