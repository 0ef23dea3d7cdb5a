/*
 * Shows the remote pairing screen. onCreateView inflates and binds the layout. onViewCreated sets
 * the region image, wires the four buttons, launches an id-3 ActionCoroutine on the a0_2.h scope,
 * and then calls launchPairing on the RcuPairingController view model. That coroutine leads to
 * collection of the view model's stateView, while applyPairingState switches among three step
 * layouts by the step's ordinal. binding is the shared state: it is set in onCreateView, read
 * through null-safe lets, and cleared in onDestroyView after discovery stops.
 */
package app.ui.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.a0_2
import app.rcu.discovery.RcuPairingController
import com.dalrera.androidtv.remote.app.ui.view.widget.Loader
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView
import com.google.android.gms.internal.measurement.F1_2
import region.RemoteImages
import searchbinding.RetryPanelBinding as ButtonRowBinding
import panels.HeaderBinding as TextPairBinding
import coroutines.CoroutineHelpers
import fragments.BaseFragment
import kotlinx.coroutines.Job
import logging.LogFactory
import panels.ResetPanelBinding as ActionsBinding
import searchbinding.SearchBinding as PairingBinding
import pairingstate.PairingPhase as PairingStep
import producers.ProducerLambda
import providers.OwnerLambda
import region.RegionCode
import viewutil.ViewVisibility
import viewmodels.ViewModelHolder
import viewutil.ViewLookup

class RemoteFragment() : BaseFragment() {
    /**
     * Set only by onCreateView, and only once every required view has been found.
     */
    @JvmField var binding: PairingBinding? = null

    /**
     * Resolves the RcuPairingController from the store, factory and extras producers built in
     * init; viewModel reads through it on each access.
     */
    val viewModelLazy: ViewModelHolder

    /**
     * Starts as RegionCode.V2 and is replaced in onViewCreated by the repository's region before
     * the image is chosen.
     */
    @JvmField var remoteType: RegionCode

    @JvmField var scanningStartJob: Job

    init {
        val ownerProducer = OwnerProducer(this, 0)
        val factoryProducer = OwnerProducer(this, 1)
        // Both producers wrap this fragment with a different int selector; the store and extras
        // producers below share this single owner.
        val owner = F1_2.q(LazyThreadSafetyMode.NONE, ProducerLambda(5, ownerProducer))
        val viewModelClass = RcuPairingController::class
        val storeProducer = OwnerLambda(owner, 6)
        val extrasProducer = OwnerLambda(owner, 7)
        viewModelLazy = ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        remoteType = RegionCode.V2
        scanningStartJob = CoroutineHelpers.newJob()
    }

    val viewModel: RcuPairingController get() = viewModelLazy.getValue() as RcuPairingController

    override fun onPause() {
        superCalled = true
        // Scanning stops on every pause, and nothing in this fragment restarts it on resume.
        viewModel.scanner.stopScan()
    }

    override fun onViewCreated(
        view: View,
    ) {
        // Read before the image is set, so RemoteImages.standard gets the repository's region
        // rather than the V2 default.
        remoteType = viewModel.currentRepository.getRegion()
        binding?.let { it1 -> (it1.image as ImageView).setImageDrawable(
            RemoteImages.standard(requireHostContext(), remoteType)
        ) }

        // Listener ids: 0 and 1 go to the reset panel's confirm and cancel buttons, and 2 and 3 go
        // to the retry panel's retry and cancel buttons.
        this.binding?.let { it1 -> (it1.resetPanel as ActionsBinding).confirmButton.setOnClickListener(ButtonClickListener(this, 0))}
        this.binding?.let { it1 -> (it1.resetPanel as ActionsBinding).cancelButton.setOnClickListener(ButtonClickListener(this, 1))}
        this.binding?.let { it1 -> ((it1.retryPanel as ButtonRowBinding).retryButton as TextActionButtonView).setOnClickListener(ButtonClickListener(this, 2))}
        this.binding?.let { it1 -> ((it1.retryPanel as ButtonRowBinding).cancelButton as TextActionButtonView).setOnClickListener(ButtonClickListener(this, 3))}

        // Id 3 passes the view owner and an id-2 instance to a0_2.l; the id-2 body collects
        // viewModel.stateView into a PairingStateCollector.
        CoroutineHelpers.launch(a0_2.h(this), null, null, ActionCoroutine(this, null, 3), 3)

        viewModel.launchPairing()
    }

    // Shows the layout of the given step and hides the other two.
    fun applyPairingState(status: PairingStep) {
        // Maps by ordinal, so reordering PairingStep constants changes which layout is shown; any
        // ordinal past 2 throws NoWhenBranchMatchedException.
        when (status.ordinal) {
            // Example: a step with ordinal 1 hides the first and third layouts and shows the
            // second.
            0 -> {
                this.binding?.let { ViewVisibility.show((it.firstStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.hide((it.secondStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.hide((it.thirdStepLayout as ConstraintLayout)) }
            }
            1 -> {
                this.binding?.let { ViewVisibility.hide((it.firstStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.show((it.secondStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.hide((it.thirdStepLayout as ConstraintLayout)) }
            }
            2 -> {
                this.binding?.let { ViewVisibility.hide((it.firstStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.hide((it.secondStepLayout as ConstraintLayout)) }
                this.binding?.let { ViewVisibility.show((it.thirdStepLayout as ConstraintLayout)) }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Binds the layout's views; a missing view fails with its resource name.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The root is not attached to container here; it is returned for the fragment framework to
        // attach.
        val view = inflater.inflate(2131558453, container, false)
        // missingId always holds the ID of the root-level lookup in progress, so when any nested
        // check fails, control reaches the final throw naming that view. Example: if the image
        // lookup returns null, missingId already holds the image's ID and the message gives its
        // resource name.
        var missingId = 2131362200
        run {
            // Guidelines are only checked for presence; none is stored in the binding.
            if ((ViewLookup.findChild(view, 2131362200) as Guideline?) != null) {
                missingId = 2131362204
                val imageView = ViewLookup.findChild(view, 2131362204) as ImageView?
                if (imageView != null) {
                    missingId = 2131362205
                    val buttonRowView = ViewLookup.findChild(view, 2131362205)
                    if (buttonRowView != null) {
                        val buttonRow = ButtonRowBinding.bind(buttonRowView)
                        missingId = 2131362206
                        val thirdStepLayout = ViewLookup.findChild(view, 2131362206) as ConstraintLayout?
                        if (thirdStepLayout != null) {
                            missingId = 2131362208
                            val actionsView = ViewLookup.findChild(view, 2131362208)
                            if (actionsView != null) {
                                // Lookups inside the actions panel track their own ID and report
                                // through that panel's resources, not the root's.
                                var actionsMissingId = 2131362199
                                if ((ViewLookup.findChild(actionsView, 2131362199) as TextView?) != null) {
                                    actionsMissingId = 2131362201
                                    val primaryButton = ViewLookup.findChild(actionsView, 2131362201) as TextActionButtonView?
                                    if (primaryButton != null) {
                                        actionsMissingId = 2131362202
                                        val secondaryButton = ViewLookup.findChild(actionsView, 2131362202) as TextActionButtonView?
                                        if (secondaryButton != null) {
                                            actionsMissingId = 2131362203
                                            if ((ViewLookup.findChild(actionsView, 2131362203) as TextView?) != null) {
                                                val actionsRoot = actionsView as ConstraintLayout
                                                // Only the two buttons go into ActionsBinding; the
                                                // TextViews checked around them are required but not
                                                // kept.
                                                val actions = ActionsBinding(primaryButton, secondaryButton)
                                                missingId = 2131362209
                                                val secondStepLayout = ViewLookup.findChild(view, 2131362209) as ConstraintLayout?
                                                if (secondStepLayout != null) {
                                                    missingId = 2131362210
                                                    val textsView = ViewLookup.findChild(view, 2131362210)
                                                    if (textsView != null) {
                                                        // The texts panel follows the same pattern, with its
                                                        // own ID and resources.
                                                        var textsMissingId = 2131362207
                                                        val firstText = ViewLookup.findChild(textsView, 2131362207) as TextView?
                                                        if (firstText != null) {
                                                            textsMissingId = 2131362213
                                                            val secondText = ViewLookup.findChild(textsView, 2131362213) as TextView?
                                                            if (secondText != null) {
                                                                val textsRoot = textsView as ConstraintLayout
                                                                val texts = TextPairBinding(firstText, secondText)
                                                                missingId = 2131362211
                                                                val firstStepLayout = ViewLookup.findChild(view, 2131362211) as ConstraintLayout?
                                                                if (firstStepLayout != null) {
                                                                    missingId = 2131362212
                                                                    val loaderElement = ViewLookup.findChild(view, 2131362212) as Loader?
                                                                    if (loaderElement != null) {
                                                                        missingId = 2131362214
                                                                        if ((ViewLookup.findChild(view, 2131362214) as Guideline?) != null) {
                                                                            missingId = 2131362215
                                                                            if ((ViewLookup.findChild(view, 2131362215) as Guideline?) != null) {
                                                                                val root = view as ConstraintLayout
                                                                                // Reached only when every check passes, so binding
                                                                                // never holds a partial set of views.
                                                                                binding = PairingBinding(root, imageView, buttonRow,
                                                                                    thirdStepLayout,
                                                                                    actions,
                                                                                    secondStepLayout,
                                                                                    texts,
                                                                                    firstStepLayout,
                                                                                    loaderElement
                                                                                )
                                                                                return root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached when the texts panel is complete but a
                                                                // later root-level lookup fails; leaving run lets
                                                                // the final throw report missingId.
                                                                return@run
                                                            }
                                                        }
                                                        // Thrown when a child of the texts panel is missing,
                                                        // naming it through textsView's resources.
                                                        throw NullPointerException("Missing required view with ID: " + textsView.resources.getResourceName(textsMissingId))
                                                    }
                                                }
                                                // Reached when the actions panel is complete but the
                                                // second step layout or the texts panel is missing.
                                                return@run
                                            }
                                        }
                                    }
                                }
                                // Thrown when a child of the actions panel is missing.
                                throw NullPointerException("Missing required view with ID: " + actionsView.resources.getResourceName(actionsMissingId))
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Discovery is stopped while binding is still set, before it is cleared.
        viewModel.stopDiscovery()
        // Cleared so later applyPairingState calls and listener setup do nothing instead of touching a
        // destroyed view.
        binding = null
        superCalled = true
    }

    companion object {
        @JvmField
        val CLASS_INIT: Int = 0

        init {
            LogFactory.forClass(RemoteFragment::class.java)
        }
    }
}
