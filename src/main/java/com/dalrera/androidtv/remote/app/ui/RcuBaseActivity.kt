/*
 * Shared base for the remote-control activities: it reads launch parameters and launch context
 * from the intent, hands a region derived from the remote type to the application's connection
 * controller, and selects a theme. Subclasses call super.onCreate before setContentView, so their
 * layouts inflate with that theme.
 */
package com.dalrera.androidtv.remote.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dalrera.androidtv.remote.app.RemoteApplication
import com.dalrera.androidtv.remote.common.RemoteControlHelper
import launch.getActivityParameters
import launch.getLaunchContext
import p8.d_2
import region.RegionCode

abstract class RcuBaseActivity : AppCompatActivity() {

    /**
     * View models these activities obtain without an explicit factory come from the application's
     * shared factory; the cast requires the application to be a RemoteApplication.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return (this.application as RemoteApplication).remoteViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The region is set only on first creation; the theme on every creation, a recreated
        // activity included.
        val params = intent.getActivityParameters()
        val launchContext = intent.getLaunchContext()
        val rcuConnectionController = (application as RemoteApplication).remoteInjector.remoteConnectionController
        // Without parameters, params?.let yields null, so setRegion receives null.
        if (savedInstanceState == null) rcuConnectionController.setRegion(
            params?.let {
                when (it.rcuType) {
                    RemoteControlHelper.RcuType.V2 -> RegionCode.V2
                    RemoteControlHelper.RcuType.V3 -> RegionCode.V3
                }
            }
        )

        //Default Theme to dark mode
        val theme = params?.theme ?: RemoteControlHelper.Theme.DARK

        setTheme(
            when {
                launchContext == RemoteControlHelper.LaunchContext.SETUP_WIZARD -> R.style.Theme_RemoteControlApplication_SetupWizard
                theme == RemoteControlHelper.Theme.DARK -> R.style.Theme_RemoteControlApplication_Dark
                else -> R.style.Theme_RemoteControlApplication_Light
            }
        )
    }

    companion object {
        init {
            d_2.b(RcuBaseActivity::class.java)
        }
    }
}
