package middleware

import android.content.Context
import com.belvonor.connectTvApi.api.SgcDeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import remote.di.DeviceIdProvider

/**
 * SagemMiddlewareApi
 *
 * The Belvonor box's middleware, through its device API (bound to the box's server app on creation).
 */
class SagemMiddlewareApi(context: Context, deviceIdProvider: DeviceIdProvider) : MiddlewareApi(context, deviceIdProvider) {

    companion object {
        /** How long [getSerialNumber] waits for the device service to be bound. */
        const val CONNECT_TIMEOUT_MS = 5_000L
    }

    private val deviceApi = SgcDeviceApi(context)

    /** @return the box's serial number; null when the device service is not bound within [CONNECT_TIMEOUT_MS] */
    override suspend fun getSerialNumber(): String? = withTimeoutOrNull(CONNECT_TIMEOUT_MS) {
        while (!deviceApi.isConnected) delay(100)
        withContext(Dispatchers.IO) { deviceApi.deviceSerialNumber }
    }
}
