/*
 * Shows the remote-pairing screen and drives it from a pairing controller shared at activity
 * scope, so the controller's state outlives this view. onCreateView inflates the binding, then
 * onViewCreated reads the pairing case and sets the title, icon and button listeners. It also
 * starts a collector that runs only while the view is STARTED, and applyPairingState maps each
 * state it receives to exactly one of three visible layouts. Buttons either ask the controller to
 * pair or finish the activity as cancelled. onStop halts scanning, and onDestroyView resets the
 * controller before dropping the binding.
 */
package app.pairing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import report.ReportLogger as AnalyticsManager
import app.databinding.PairingBinding
import app.rcu.discovery.RcuPairingController
import region.RegionCode
import app.pairing.state.PairingState as PairingViewState
import viewutil.collapse as gone
import viewutil.show as visible
import com.dalrera.androidtv.remote.app.R
import region.RemoteImages
import kotlinx.coroutines.launch
import report.ReportLogger

/**
 * Fragment to open the Pairing device screen.
 */
open class PairingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    var binding: PairingBinding? = null
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance, and
     * it survives this view being recreated.
     */
    val viewModel: RcuPairingController by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    /**
     * Starts as V2 and is replaced in onViewCreated by the region from the controller's repository
     * before the icon is drawn.
     */
    var pairingIcon: RegionCode = RegionCode.V2

    override fun onStop() {
        super.onStop()
        // Stops scanning whenever the screen stops; the collector started in onViewCreated is
        // cancelled at the same point and calls startPairing again on the next start.
        viewModel.scanner.stopScan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments, a missing key or a value of another type all fall back to Settings,
        // which is also the only case that gets the add-new title.
        viewModel.pairingCase = arguments?.getSerializable("BUNDLE_PAIRING_CASE_KEY") as? PairingCase
            ?: PairingCase.Settings
        AnalyticsManager.log("settings_pairing", bundleOf("pairing_case" to viewModel.pairingCase.name))

        pairingIcon = viewModel.currentRepository.getRegion()

        binding?.startLayout?.pair?.setOnClickListener {
            pairRemote("button")
        }

        binding?.startLayout?.cancel?.setOnClickListener {
            exitWithTracking("cancel")
        }

        if (viewModel.pairingCase == PairingCase.Settings) {
            binding?.title?.text = getString(
                R.string.pair_device_display_title_add_new,
                getString(R.string.pair_device_common_remote),
            )
        }

        binding?.icon?.setImageDrawable(RemoteImages.standard(requireContext(), pairingIcon))

        // setOnClickListener replaces the listener set earlier on this same button, so a tap logs
        // start_button rather than button; likewise the cancel button logs cancel_button.
        binding?.startLayout?.pair?.setOnClickListener {
            pairRemote("start_button")
        }

        binding?.remoteLayout?.iVHaveAnIrremoteButton?.setOnClickListener {
            pairRemote("yes_button")
        }

        binding?.actionBar?.backButton?.setOnClickListener {
            exitWithTracking("back_button")
        }

        binding?.startLayout?.cancel?.setOnClickListener {
            exitWithTracking("cancel_button")
        }

        binding?.remoteLayout?.iDontHaveAnIrremoteButton?.setOnClickListener {
            exitWithTracking("no_button")
        }

        binding?.actionBar?.nextButton?.setOnClickListener {
            exitWithTracking("next_button")
        }

        // Launched in the fragment's own scope but bound to the view lifecycle inside, so pairing
        // restarts each time the view reaches STARTED.
        lifecycleScope.launch {
            observePairingWhileStarted()
        }
    }

    /**
     * Every exit, including the next button, returns RESULT_CANCELED with user_initiated set to
     * true and then finishes the host activity rather than just this fragment.
     */
    fun exitWithTracking(place: String) {
        AnalyticsManager.logEvent("exit", place)
        requireActivity().setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("user_initiated", true)
        )
        requireActivity().finish()
    }

    /**
     * Logs the tapped place, then leaves the work to the controller; resulting state changes come
     * back through the collector and applyPairingState.
     */
    fun pairRemote(place: String) {
        AnalyticsManager.logEvent("pair_remote", place)
        viewModel.launchPairing()
    }

    /**
     * Gives the three exit buttons the same text, resolved from one string resource.
     */
    fun setButtonText(stringRes: Int) {
        binding?.startLayout?.cancel?.text = getString(stringRes)
        binding?.actionBar?.nextButton?.text = getString(stringRes)
        binding?.remoteLayout?.iDontHaveAnIrremoteButton?.text = getString(stringRes)
    }

    /**
     * Exactly one layout is visible per state: Paired shows layoutB, PairingFailed and ResetRemote
     * show layoutC, and each other listed state, such as Init or Searching, shows layoutA.
     */
    fun applyPairingState(state: PairingViewState) {
        when (state) {
            PairingViewState.AlreadyPaired, PairingViewState.Init, PairingViewState.Searching, PairingViewState.Pairing, PairingViewState.PermissionDenied, PairingViewState.Unbounded, PairingViewState.Unpairing, PairingViewState.Unpaired, PairingViewState.UnpairFailed, PairingViewState.DiscoveryStopped -> {
                binding?.layoutA?.visible()
                binding?.layoutB?.gone()
                binding?.layoutC?.gone()
            }
            PairingViewState.Paired -> {
                binding?.layoutA?.gone()
                binding?.layoutB?.visible()
                binding?.layoutC?.gone()
            }
            PairingViewState.PairingFailed, PairingViewState.ResetRemote -> {
                binding?.layoutA?.gone()
                binding?.layoutB?.gone()
                binding?.layoutC?.visible()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PairingBinding.inflate(inflater, container, false).apply {
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // The shared controller is reset while this fragment still holds its view; the binding is
        // then dropped so later ?. calls on it do nothing.
        viewModel.reset()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** Read (and dropped) by the Java listeners of this screen. */
        @JvmField
        val ZERO = 0

        /**
         * Runs once, when the companion object is first initialized; the returned logger is not
         * kept.
         */
        init {
            ReportLogger.getLogger(PairingFragment::class.java)
        }
    }
}
