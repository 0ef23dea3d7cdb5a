/*
 * Hosts the Remote Control Unit service. onCreate fetches the injector, data store and connection
 * controller and enqueues the firmware and state-report schedulers, while onBind hands out an
 * RcuServiceStub. Registered callbacks live in a RemoteCallbackList that broadcastToCallbacks
 * walks, dropping dead ones, and toStateObject or toStateObjectV2 turn an RcuState into the AIDL
 * state objects. startObservers launches four RcuServiceTask jobs; the first reads injector, so it
 * must run after onCreate. Lifecycle changes and bind events are logged through ReportLogger.
 */
package com.dalrera.androidtv.remote.app.service

import J7.A_2
import provider.InjectorProvider
import Q7.d_2 as Q7d
import remote.di.AppModule
import rcu.IdleState
import rcu.RcuDataStore
import rcu.RcuPaired
import rcu.RcuServiceStub
import rcu.RcuServiceTask
import rcu.RcuState
import android.content.Intent
import android.os.DeadObjectException
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.a0_2
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObject
import com.dalrera.androidtv.remote.common.aidl.RemoteControlUnitStateObjectV2
import controller.RcuConnectionController
import scheduling.FirmwareUpdateScheduler
import scheduling.RcuStateReportScheduler
import report.ReportLogger
import p8.b_2
import p8.d_2
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Bound service publishing the state of the Remote Control Unit to the
 * callbacks registered through its binder.
 */
class RcuService : LifecycleService() {

    companion object {

        internal val logger: b_2 = d_2.b(RcuService::class.java)

        const val serviceId: Int = 0

        /**
         * Maps the three known states. Any other RcuState subtype throws
         * NoWhenBranchMatchedException, so a new state needs a branch here and in toStateObjectV2.
         */
        @JvmStatic
        fun toStateObject(this_: RcuState): RemoteControlUnitStateObject =
            when (this_) {
                // Idle and Searching have no device behind them. Both report a fixed name and
                // version string, false for both flags, battery -1 and the current time. Only
                // RcuPaired copies real values and sets the first flag to true.
                IdleState.Idle -> RemoteControlUnitStateObject(
                    "Init",
                    false,
                    false,
                    "init",
                    -1,
                    Date().time
                )

                is RcuPaired -> RemoteControlUnitStateObject(
                    this_.name,
                    true,
                    this_.isConnected,
                    this_.fwVersion,
                    this_.batteryLevel,
                    this_.timestamp
                )

                IdleState.Searching -> RemoteControlUnitStateObject(
                    "Unpaired",
                    false,
                    false,
                    "unpaired",
                    -1,
                    Date().time
                )

                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Same mapping as toStateObject, with the device address added as the second argument.
         * Idle and Searching send an empty address.
         */
        @JvmStatic
        fun toStateObjectV2(this_: RcuState): RemoteControlUnitStateObjectV2 =
            when (this_) {
                IdleState.Idle -> RemoteControlUnitStateObjectV2(
                    "Init",
                    "",
                    false,
                    false,
                    "init",
                    -1,
                    Date().time
                )

                is RcuPaired -> RemoteControlUnitStateObjectV2(
                    this_.name,
                    this_.address,
                    true,
                    this_.isConnected,
                    this_.fwVersion,
                    this_.batteryLevel,
                    this_.timestamp
                )

                IdleState.Searching -> RemoteControlUnitStateObjectV2(
                    "Unpaired",
                    "",
                    false,
                    false,
                    "unpaired",
                    -1,
                    Date().time
                )

                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Launches four RcuServiceTask jobs, told apart by index 0 to 3. Index 0 runs on the
         * injector scope's coroutine context and the other three on Q7d.t. If called before
         * onCreate has set injector, it throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun startObservers(self: RcuService) {

            self.apply {
                A_2.x(a0_2.h(this), injector.scope.coroutineContext, null, RcuServiceTask(this, null, 0), 2)
                A_2.x(a0_2.h(this), Q7d.t, null, RcuServiceTask(this, null, 1), 2)
                A_2.x(a0_2.h(this), Q7d.t, null, RcuServiceTask(this, null, 2), 2)
                A_2.x(a0_2.h(this), Q7d.t, null, RcuServiceTask(this, null, 3), 2)
            }
        }

        /**
         * This function is used to go through the current set of callbacks and
         * invoke the specified handler for each one. Dead callbacks are
         * unregistered.
         */
        fun broadcastToCallbacks(self: RcuService, handler: (IInterface) -> Unit) {
            // RemoteCallbackList allows only one broadcast at a time, so the lock stops concurrent
            // callers from overlapping beginBroadcast and finishBroadcast.
            synchronized(self.callbacks) {
                val listeners: Int = self.callbacks.beginBroadcast()

                for (index in 0 until listeners) {
                    try {
                        val callback = self.callbacks.getBroadcastItem(index)

                        handler(callback)
                    } catch (error: DeadObjectException) {
                        // A DeadObjectException means the callback's process is gone. Its callback
                        // is unregistered and the loop goes on with the next index, because the
                        // list taken by beginBroadcast keeps its size until finishBroadcast.
                        self.callbacks.unregister(
                            self.callbacks.getBroadcastItem(index)
                        )
                        continue
                    } catch (error: Exception) {
                        // Any other error closes the broadcast before it leaves, so the next one can begin.
                        self.callbacks.finishBroadcast()
                        throw error
                    }
                }

                // The broadcast must be closed here before any later beginBroadcast on this list
                // can start.
                self.callbacks.finishBroadcast()
            }
        }
    }

    /**
     * Assigned in onCreate from InjectorProvider. Any read before that, including from
     * startObservers, throws UninitializedPropertyAccessException.
     */
    internal lateinit var injector: AppModule

    @JvmField
    val callbacks = RemoteCallbackList<IInterface>()
    /**
     * Created during construction, before onCreate assigns the lateinit fields, so those are not
     * yet set when the stub's constructor runs.
     */
    val binder: RcuServiceStub = RcuServiceStub(this)

    lateinit var stateRepository: RcuDataStore

    lateinit var pairingStateManager: RcuConnectionController

    override fun onCreate() {
        super.onCreate()

        ReportLogger.logAttributes(mapOf("state" to "onCreate"), "LIFECYCLE")

        // The data store and controller are read from the injector, so it must be assigned first.
        injector = InjectorProvider.getInjector(application)
        // The cast throws ClassCastException if rcuDataStore holds another type.
        stateRepository = injector.rcuDataStore.value as RcuDataStore
        pairingStateManager = injector.getStatus()
        // Time unit chosen by product type; it is not used further
        val timeUnit = when (injector.productType.ordinal) {
            0 -> TimeUnit.MINUTES
            1 -> TimeUnit.DAYS
            else -> throw NoWhenBranchMatchedException()
        }

        // These run only after the ordinal check above succeeds. A product type ordinal other than
        // 0 or 1 throws first, so nothing is enqueued.
        FirmwareUpdateScheduler.enqueue(applicationContext, 3)
        RcuStateReportScheduler.enqueue(applicationContext, 3)
    }

    override fun onBind(intent: Intent): IBinder {
        // Calling super lets LifecycleService advance its lifecycle on bind. Every client receives
        // the same stub instance.
        super.onBind(intent)

        ReportLogger.logEvent("binding_to_remote_service_has_changed", "bind", null)

        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        ReportLogger.logEvent("binding_to_remote_service_has_changed", "unbind", null)

        // The value returned by super decides whether onRebind is called on a later bind; this
        // override only adds the log entry.
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // super runs first, so the lifecycle reaches its destroyed state before the log entry is
        // written.
        super.onDestroy()

        ReportLogger.logAttributes(mapOf("state" to "onDestroy"), "LIFECYCLE")
    }
}
