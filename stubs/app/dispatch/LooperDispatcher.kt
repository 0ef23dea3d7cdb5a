// Stands in for kotlinx.coroutines.android.HandlerContext (internal there): a dispatcher posting to a Handler.
package app.dispatch

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class LooperDispatcher(@JvmField val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
