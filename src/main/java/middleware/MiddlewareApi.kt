package middleware

import android.content.Context
import remote.di.DeviceIdProvider

/**
 * MiddlewareApi
 *
 * The box middleware as the app uses it: the box's serial number for crash reports. A box without a
 * known middleware has none.
 *
 * @param [deviceIdProvider] The app's device id, for the middleware calls that take one.
 */
open class MiddlewareApi(val context: Context, val deviceIdProvider: DeviceIdProvider) {

    /** @return the box's serial number, null when the middleware has none */
    open suspend fun getSerialNumber(): String? = null
}
