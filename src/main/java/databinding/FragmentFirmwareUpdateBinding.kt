/*
 * Gives typed access to the views of the firmware update screen. bind looks up each child of an
 * already inflated root by id and passes them, with the root, to the private constructor, so
 * callers hold one object instead of repeating lookups.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.firmware.R

/**
 * FragmentFirmwareUpdateBinding
 *
 * The views of layout fragment_firmware_update.
 */
class FragmentFirmwareUpdateBinding private constructor(
    val root: View,
    val icon: ImageView,
    val header: TextView,
    val actionAck: View,
    val actionCancel: View,
    val actionOptions: View,
    val progressBar: ContentLoadingProgressBar,
    val message: TextView,
    val progressText: TextView
) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is absent, so a layout
         * mismatch fails at bind time rather than later as a null view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFirmwareUpdateBinding(
            view,
            view.requireViewById<ImageView>(R.id.icon),
            view.requireViewById<TextView>(R.id.header),
            view.requireViewById<View>(R.id.action_ack),
            view.requireViewById<View>(R.id.action_cancel),
            view.requireViewById<View>(R.id.action_options),
            view.requireViewById<ContentLoadingProgressBar>(R.id.progress_bar),
            view.requireViewById<TextView>(R.id.message),
            view.requireViewById<TextView>(R.id.progress_text)
        )
    }
}
