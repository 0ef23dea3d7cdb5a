/*
 * Shows the firmware update screen: reads the update object, target address and force flag from
 * the hosting activity's intent, sets the themed device icon and header, then starts the update
 * and shows its progress. The update runs as one job held by the view model, launched through
 * FirmwareUpdateStarter, which pushes states into the view model's flow. UpdateStateCollector
 * reads that flow during the view lifecycle and calls back into setLoading and updateProgress. The
 * binding exists only between onCreateView and onDestroyView, so every view access is null-safe,
 * and destroying the view cancels the job.
 */
package app.firmware

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dalrera.androidtv.remote.common.aidl.RemoteFirmwareUpdateObject
import databinding.FragmentFirmwareUpdateBinding
import kotlinx.coroutines.launch
import report.ReportLogger

class FirmwareUpdateFragment : Fragment() {

    private var binding: FragmentFirmwareUpdateBinding? = null

    /**
     * Null until the first setLoading call, so that call always updates the views; afterwards it
     * holds the last value applied.
     */
    private var loadingShown: Boolean? = null

    /**
     * Null when the intent has no update object under that key; startUpdate then does nothing.
     */
    private var firmwareUpdate: RemoteFirmwareUpdateObject? = null

    private var pendingState: UpdateState? = null

    private val viewModel: FirmwareUpdateViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firmwareUpdate = requireActivity().intent.getParcelableExtra("firmwareUpdateActivityExtra")

        ReportLogger.logEvent(screenName = "firmware_update")

        // icon
        val firmwareUpdateIcon = when (viewModel.country.current()) {
            // The value is a theme attribute, so the drawable comes from the current theme; US and
            // GB share the same attribute.
            Country.US -> R.attr.ic_device_bouygues
            Country.GB -> R.attr.ic_device_bouygues
            Country.FR -> R.attr.ic_device_tivibox
        }

        binding?.icon?.setImageDrawable(
            requireContext().getDrawable(TypedValue().also {
                requireContext().theme.resolveAttribute(firmwareUpdateIcon, it, true)
            }.resourceId),

        )

        val address = requireActivity().intent.getStringExtra("address")
        val forceUpdate = requireActivity().intent.getBooleanExtra("forceUpdate", false)

        // header
        binding?.header?.text = getString(
            R.string.firmware_update_header,
            getString(R.string.dialog_remote_control_name),
        )

        // actions
        binding?.actionAck?.setOnClickListener { startUpdate(address, forceUpdate) }
        binding?.actionCancel?.setOnClickListener { }
        binding?.actionOptions?.setOnClickListener { }

        // Collection belongs to the view lifecycle scope and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            UpdateStateCollector(
                fragment = this@FirmwareUpdateFragment,
                viewModel = viewModel,
            ).collectStates()
        }
        // Starts the update right away. The acknowledge button makes the same call, which does
        // nothing while a job is still active.
        startUpdate(address, forceUpdate)
    }

    private fun startUpdate(address: String?, forceUpdate: Boolean) = firmwareUpdate?.let { firmwareUpdate ->
        viewModel.run {
            val job = job
            // A null, finished or cancelled job lets a new one start, but an active job is left
            // alone, so repeated calls never run two updates at once.
            if (job?.isActive != true) {
                this.job = viewModelScope.launch {
                    FirmwareUpdateStarter(
                        viewModel = viewModel,
                        firmwareUpdate = firmwareUpdate,
                        address = address,
                        forceUpdate = forceUpdate,
                    ).start()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_firmware_update, container, false)
        binding = FragmentFirmwareUpdateBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The job runs in viewModelScope, so without this cancel the update would keep running
        // after the view is gone.
        viewModel.job?.cancel()
    }

    internal fun setLoading(loading: Boolean) {
        // Repeated calls with the same value return early, e.g. true then true shows the progress
        // views only once.
        when (loadingShown) {
            loading -> return
            else -> {}
        }
        loadingShown = loading

        when {
            loading -> {
                binding?.progressBar?.show()
                binding?.message?.visibility = View.VISIBLE
                binding?.progressText?.visibility = View.VISIBLE
            }
            else -> {
                binding?.progressBar?.hide()
                binding?.message?.visibility = View.GONE
                binding?.progressText?.visibility = View.GONE
            }
        }
    }

    internal fun updateProgress(progress: Int, animate: Boolean) {
        binding?.progressText?.text = getString(R.string.firmware_update_message_updating_percentage, progress)
        binding?.progressBar?.setProgress(progress, animate)
    }
}
