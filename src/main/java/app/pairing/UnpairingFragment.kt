/*
 * Shows the unpairing screen for one remote, or for all remotes when no index is passed, using the
 * same activity-scoped controller as the pairing screen. onCreateView reads the index from the
 * arguments and inflates the binding. onViewCreated logs the target, sets the icon and title,
 * wires the single button and starts a collector bound to the STARTED view lifecycle.
 * onDestroyView resets the controller before dropping the binding.
 */
package app.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import report.ReportLogger as AnalyticsManager
import app.databinding.UnpairingBinding
import app.rcu.discovery.RcuPairingController
import com.dalrera.androidtv.remote.app.R
import region.RemoteImages
import kotlinx.coroutines.launch
import report.ReportLogger

class UnpairingFragment : Fragment() {

    var binding: UnpairingBinding? = null
    val viewModel: RcuPairingController by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    /**
     * Set in onCreateView, which runs before onViewCreated, so the first analytics log already
     * sees it; null means every remote is targeted.
     */
    var currentRcuIndex: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsManager.log("unpairing", bundleOf("targeted_remote" to currentRcuIndex))

        binding?.icon?.setImageDrawable(RemoteImages.standard(requireContext(), viewModel.currentRepository.getRegion()))

        binding?.title?.text = getString(
            R.string.pair_device_display_title_add_new,
            getString(R.string.button_remove_pairing),
        )

        binding?.button?.setOnClickListener {
            unpairRemote()
        }
        lifecycleScope.launch {
            observeUnpairingWhileStarted()
        }
    }

    /**
     * A non-null index unpairs only that remote; null, for example when the argument was never
     * passed, calls unpairAll instead.
     */
    fun unpairRemote() {
        AnalyticsManager.log("unpair_remote", bundleOf("targeted_remote" to currentRcuIndex))
        if (currentRcuIndex != null) {
            viewModel.unpairRcu(currentRcuIndex!!)
        } else {
            viewModel.unpairAll()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentRcuIndex = arguments?.getString("current_action_rcu_index")
        binding = UnpairingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.reset()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** Read (and dropped) by the Java listeners of this screen. */
        @JvmField
        val ZERO = 0

        init {
            ReportLogger.getLogger(UnpairingFragment::class.java)
        }
    }
}
