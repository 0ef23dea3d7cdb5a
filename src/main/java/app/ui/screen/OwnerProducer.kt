package app.ui.screen

import androidx.fragment.app.Fragment

/**
 * Producer for the view model of a fragment: [kind] 0 gives the host activity (the owner, so the
 * screens of one activity share its view model), any other kind gives that activity's default
 * view-model factory.
 */
class OwnerProducer(val fragment: Fragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (kind == 0) fragment.requireActivity() else fragment.requireActivity().defaultViewModelProviderFactory
}
