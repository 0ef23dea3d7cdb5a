package middleware

import android.content.Context
import remote.di.DeviceIdProvider

/**
 * SdmcMiddlewareApi
 *
 * The SDMC boxes' middleware; it offers the app no serial number call.
 */
class SdmcMiddlewareApi(context: Context, deviceIdProvider: DeviceIdProvider) : MiddlewareApi(context, deviceIdProvider)
