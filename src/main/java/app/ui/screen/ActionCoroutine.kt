/*
 * Runs the fragment's coroutine bodies as one suspend state machine, with id choosing the body.
 * Ids 0 and 1 wait 3 and 6 seconds, then finish the host activity with RESULT_CANCELED and a
 * user_initiated extra. Id 2 collects the view model's stateView into a PairingStateCollector. Any
 * other id passes the fragment's viewOwner() and a new id-2 instance to a0_2.l. invoke builds a
 * fresh instance through create and starts it, and each resume re-enters invokeSuspend, where
 * label records how far the body got.
 */
package app.ui.screen

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a0_2
import app.rcu.pairing.PairingStateCollector
import base.NoValue
import com.google.android.gms.internal.measurement.L1_2
import coroutines.CoroutineHelpers
import kotlinx.coroutines.CoroutineScope
import lambdas.SuspendBlock
import markers.SuspendMarker
import suspension.SuspendedCall

class ActionCoroutine(
    val fragment: app.ui.screen.RemoteFragment,
    completion: SuspendedCall?,
    val id: Int,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 after the body's single suspension point; any other value
     * reaching invokeSuspend throws IllegalStateException.
     */
    var label: Int = 0

    /**
     * Every branch builds the same fresh instance, so each launch starts at label 0 instead of
     * reusing this object's progress; value is ignored.
     */
    override fun create(completion: SuspendedCall?, value: Any?): SuspendedCall {
        return when (id) {
            0 -> ActionCoroutine(fragment, completion, id)
            1 -> ActionCoroutine(fragment, completion, id)
            2 -> ActionCoroutine(fragment, completion, id)
            else -> ActionCoroutine(fragment, completion, id)
        }
    }

    override fun invoke(scope: Any?, value: Any?): Any? {
        val launchScope = scope as CoroutineScope?
        val completion = value as SuspendedCall?
        return when (id) {
            0 -> (create(completion, launchScope) as ActionCoroutine).invokeSuspend(NoValue.INSTANCE)
            1 -> (create(completion, launchScope) as ActionCoroutine).invokeSuspend(NoValue.INSTANCE)
            2 -> {
                (create(completion, launchScope) as ActionCoroutine).invokeSuspend(NoValue.INSTANCE)
                // For id 2 the body's return value is dropped and the suspension marker is
                // returned in its place.
                SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> (create(completion, launchScope) as ActionCoroutine).invokeSuspend(NoValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (id) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        L1_2.U(result)
                        label = 1
                        // Example: the first run sets label to 1 and suspends for 3000 ms; on
                        // resume, label 1 skips the wait and falls through to finishing. If delay
                        // returns without suspending, control falls through at once.
                        if (CoroutineHelpers.delay(3000L, this) == suspended) return suspended
                    }

                    1 -> L1_2.U(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The result is set before finish so the cancelled result is the one delivered
                // when the activity closes.
                fragment.requireHostActivity().setResult(Activity.RESULT_CANCELED, Intent().putExtra("user_initiated", true))
                fragment.requireHostActivity().finish()
                return NoValue.INSTANCE
            }

            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        L1_2.U(result)
                        label = 1
                        // Same flow as id 0, with a 6000 ms wait.
                        if (CoroutineHelpers.delay(6000L, this) == suspended) return suspended
                    }

                    1 -> L1_2.U(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                fragment.requireHostActivity().setResult(Activity.RESULT_CANCELED, Intent().putExtra("user_initiated", true))
                fragment.requireHostActivity().finish()
                return NoValue.INSTANCE
            }

            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> L1_2.U(result)
                    1 -> {
                        // Collecting the state never completes normally.
                        L1_2.U(result)
                        throw NoWhenBranchMatchedException()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val classInit = RemoteFragment.CLASS_INIT
                val viewModel = fragment.viewModel
                val view = viewModel.stateView
                val collector = PairingStateCollector(6, fragment)
                // label is set before collect so that a resume after collection lands in the
                // throwing branch instead of restarting the collection.
                label = 1
                CoroutineHelpers.collect(view, collector, this)
                return suspended
            }

            else -> {
                var outcome: Any? = NoValue.INSTANCE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        L1_2.U(result)
                        val lifecycle = fragment.viewOwner()
                        val state = Lifecycle.State.DESTROYED
                        val block = ActionCoroutine(fragment, null, 2)
                        label = 1
                        // outcome stays NoValue.INSTANCE unless a0_2.l returns the marker, so a
                        // non-suspending call ends this body at once.
                        if (a0_2.l(lifecycle, block, this) == suspended) outcome = suspended
                    }

                    1 -> L1_2.U(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
    }
}
