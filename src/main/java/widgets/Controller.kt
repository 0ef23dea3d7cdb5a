package widgets

/**
 * Controller
 *
 * Something RcuStateSuspend's second body refreshes.
 */
abstract class Controller {

    abstract fun update()

    companion object {
        @JvmStatic
        fun update(controller: Controller) = controller.update()
    }
}
