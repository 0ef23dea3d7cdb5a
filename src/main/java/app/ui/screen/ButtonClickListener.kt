package app.ui.screen

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * One listener for the buttons of [RemoteFragment]; [id] picks the action. Ids 0 and 2 (the
 * primary action and the first button of the row) start pairing again; any other id cancels the
 * screen with "user_initiated" so the caller can tell the user closed it.
 */
class ButtonClickListener(val fragment: RemoteFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0, 2 -> fragment.viewModel.launchPairing()
            else -> {
                val activity = fragment.requireActivity()
                activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("user_initiated", true))
                activity.finish()
            }
        }
    }
}
