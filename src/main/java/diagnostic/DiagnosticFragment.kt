package diagnostic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalrera.androidtv.remote.R
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import provider.InjectorProvider

/**
 * The diagnostic screen: what the app knows of one remote (name, address, connection, firmware
 * version, battery level, services discovered), following the connection controller's list.
 *
 * The remote is the one whose address the argument current_action_rcu_index carries; without the
 * argument, the current (first) remote of the list. When there is no such remote the screen shows
 * its empty text instead.
 */
class DiagnosticFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diagnostic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val address = arguments?.getString("current_action_rcu_index")
        val controller = InjectorProvider.getInjector(requireActivity().application).remoteConnectionController
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller.powerSaverFlow.collect { remotes ->
                    show(view, if (address == null) remotes.firstOrNull() else remotes.firstOrNull { it.address == address })
                }
            }
        }
    }

    private fun show(view: View, rcu: RcuCurrent?) {
        LOG.debug("Diagnostic of {}", rcu)
        view.findViewById<View>(R.id.diagnostic_empty)?.visibility = if (rcu == null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.diagnostic_fields)?.visibility = if (rcu == null) View.GONE else View.VISIBLE
        if (rcu == null) return
        val unknown = getString(R.string.diagnostic_unknown)
        fun yesNo(value: Boolean) = getString(if (value) R.string.diagnostic_yes else R.string.diagnostic_no)
        fun line(id: Int, text: Int, value: String) {
            view.findViewById<TextView>(id)?.text = getString(text, value)
        }
        line(R.id.diagnostic_name, R.string.diagnostic_name, rcu.name ?: unknown)
        line(R.id.diagnostic_address, R.string.diagnostic_address, rcu.address)
        line(R.id.diagnostic_connected, R.string.diagnostic_connected, yesNo(rcu.isConnected))
        line(R.id.diagnostic_firmware, R.string.diagnostic_firmware, rcu.firmwareVersion ?: unknown)
        line(R.id.diagnostic_battery, R.string.diagnostic_battery, rcu.battery?.let { "$it%" } ?: unknown)
        line(R.id.diagnostic_services, R.string.diagnostic_services, yesNo(rcu.isServiceDiscovered))
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(DiagnosticFragment::class.java)
    }
}
