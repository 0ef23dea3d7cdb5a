package client

import android.app.Application

/**
 * MiddlewareClient
 *
 * The app's handle on the box middleware, made once per process by the DI container.
 */
class MiddlewareClient(val application: Application)
