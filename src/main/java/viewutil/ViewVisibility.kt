package viewutil

import android.view.View

/**
 * Visibility helpers of the screens: show = VISIBLE, hide = INVISIBLE (keeps its place in the
 * layout), collapse = GONE.
 */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun collapse(view: View) {
        view.visibility = View.GONE
    }
}

fun View.show() = ViewVisibility.show(this)

fun View.hide() = ViewVisibility.hide(this)

fun View.collapse() = ViewVisibility.collapse(this)
