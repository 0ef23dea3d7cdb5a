/*
 * Builds a Handler for a given Looper by reflectively calling the static Handler.createAsync, and
 * tries this once for the main looper when the object initializes.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @JvmField
    val defaultValue = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher; failures are swallowed
        runCatching { LooperDispatcher(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // The receiver is null because createAsync is static.
        val invoke = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
        return invoke as Handler
    }
}
