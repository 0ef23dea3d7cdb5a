package aidl

import android.os.IBinder
import android.os.IInterface

/**
 * CallbackProxy
 *
 * A client's IRemoteControlServiceCallback as the service holds it. RemoteCallbackList keys the
 * registrations on [binder], and the callback broadcasts transact codes 2 and 3 on it.
 */
class CallbackProxy : IInterface {

    lateinit var binder: IBinder

    override fun asBinder(): IBinder = binder
}
