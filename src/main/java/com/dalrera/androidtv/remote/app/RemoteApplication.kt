package com.dalrera.androidtv.remote.app

import app.callbacks.MultiBodySuspendLambda
import tasks.ScopedSuspendTask
import J7.A_2
import app.ui.viewmodel.RemoteViewModelFactory
import remote.di.AppModule
import report.ReportLogger
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.pm.ApplicationInfo
import android.util.DisplayMetrics
import androidx.lifecycle.Q_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.z_2
import p8.b_2
import p8.d_2
import java.lang.reflect.Method

@SuppressLint("MissingPermission")
internal class RemoteApplication : Application(), z_2 {

    companion object {
        @JvmField
        val logger: b_2 = d_2.b(RemoteApplication::class.java)
    }

    lateinit var remoteInjector: AppModule
    lateinit var remoteViewModelFactory: RemoteViewModelFactory

    override fun onCreate() {
        logger.c("onCreate()")

        // Workers read remoteInjector by casting their application context, so it must be assigned
        // before any of them run; otherwise the lateinit access throws.
        remoteInjector = AppModule(this)
        // remoteViewModelFactory takes the injector, so it must be built after it.
        remoteViewModelFactory = RemoteViewModelFactory(this, remoteInjector)

        // The outcome is only logged. Startup carries on whether or not this is a system app.
        this.isSystemApp()

        // The returned flag is ignored here; it only shows up in the log.
        this.hasAccessToHiddenApi()

        this.checkDensity()

        ReportLogger.register(contentResolver)

        super.onCreate()

        // This is started after super.onCreate(), once both lateinit fields are set.
        val processScope = a0_2.g(Q_2.z.w)
        A_2.x(processScope, null, null, ScopedSuspendTask(processScope, MultiBodySuspendLambda(this, null, 3), null, 16), 3)
    }

    override fun onLowMemory() {
        logger.c("onLowMemory()")
        super.onLowMemory()
    }

    override fun onTerminate() {
        logger.c("onTerminate()")
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        logger.c("onTrimMemory(level=$level)")
        super.onTrimMemory(level)
    }

    // A function to check the density of the device.
    private fun checkDensity() {
        val metrics: DisplayMetrics = this.applicationContext.resources
            .displayMetrics

        val densityDpi: Int = metrics.densityDpi

        logger.c(
            "checkDensity() metrics=$metrics densityDpi=$densityDpi"
        )
    }

    // A function to check whether we are running in a system application
    // or not. Either way we will continue.
    private fun isSystemApp() {
        val flags: Int = this.applicationInfo.flags
        // Tests a single bit. For example, flags holding FLAG_SYSTEM together with other bits
        // still yield true.
        val result: Boolean = (flags and ApplicationInfo.FLAG_SYSTEM) != 0

        logger.c(
            "isSystemApp() result=$result"
        )
    }

    // A function to check if the hidden BluetoothHidHost API is available on
    // the build we are running on. This is done via reflection.
    private fun hasAccessToHiddenApi(): Boolean {
        // A build without the class reads as "not available" too.
        val typeForName: Class<*>? = try { Class.forName(
            "android.bluetooth.BluetoothHidHost"
        ) } catch (e: ClassNotFoundException) { null }

        // getMethod throws when no public connect(BluetoothDevice) exists. That exception becomes
        // null, which reads as "not available".
        val methodConnect: Method? = try {
            typeForName?.getMethod(
                "connect",
                BluetoothDevice::class.java
            )
        } catch (e: Exception) {
            null
        }

        val result = methodConnect != null

        logger.c(
            "hasAccessToHiddenApi() result=$result"
        )

        return result
    }
}
