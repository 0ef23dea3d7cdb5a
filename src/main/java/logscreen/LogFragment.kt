package logscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.rcu.pairing.PairingStateCollector
import com.dalrera.androidtv.remote.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import panels.LogBinding

/**
 * The log screen: one text view showing the latest [LogState] of [logStates]. PairingStateCollector
 * case 2 renders it: [LogInitial] as a placeholder, [LogEntries] of RcuCurrent one a line as
 * "address - battery%". The states are collected while the view is started.
 */
abstract class LogFragment : Fragment() {

    /** Set while the view exists; the collector writes the text into its output. */
    @JvmField
    var binding: LogBinding? = null

    /** The states this screen shows. */
    abstract fun logStates(): Flow<LogState>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_log, container, false)
        binding = LogBinding(view.findViewById<TextView>(R.id.log_output))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                logStates().collect(PairingStateCollector(2, this@LogFragment))
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
