/*
 * Drives the update screen from the view model's state flow, collecting only while the view is at
 * least started and starting again when it returns to that state. Each state shows or hides
 * loading, then updates progress, and completion finishes the activity.
 */
package app.firmware

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class UpdateStateCollector(
    private val fragment: FirmwareUpdateFragment,
    private val viewModel: FirmwareUpdateViewModel,
) {
    suspend fun collectStates() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

            viewModel.flow.collect { state ->

                val hideLoading = state is UpdateState.Completed

                // Only Completed hides loading; Running and every other state show it.
                fragment.setLoading(
                    when {
                        hideLoading -> false
                        else -> true
                    },
                )

                // A step without progress returns from this lambda here, so the progress and finish steps
                // are skipped until the next emission.
                fragment.updateProgress(
                    progress = when (state) {
                        UpdateState.Completed -> 100
                        is UpdateState.Running -> state.progress ?: return@collect
                        else -> return@collect
                    },
                    animate = false,
                )

                when (state) {
                    // Reached only for Completed and Running with a progress value; completion
                    // closes the hosting activity after the bar is set to 100.
                    UpdateState.Completed -> fragment.requireActivity().finish()
                    else -> return@collect
                }
            }
        }
    }
}
