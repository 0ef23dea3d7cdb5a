package firmware

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.slf4j.LoggerFactory

/**
 * ScopeExceptionHandler
 *
 * Logs what a coroutine of the module scope threw and nobody caught, so that the scope and the app
 * go on. [kind] 2 is AppModule's handler, the only one made.
 */
class ScopeExceptionHandler(key: CoroutineContext.Key<*>, private val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    companion object {
        private val LOG = LoggerFactory.getLogger(ScopeExceptionHandler::class.java)
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LOG.error("Uncaught in {} (handler {})", context, kind, exception)
    }
}
