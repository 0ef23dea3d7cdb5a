package app.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.datastore.PreferencesStorage
import app.firmware.FirmwareUpdateViewModel
import app.firmware.FirmwareUpdater
import app.rcu.coroutines.T4hDelegate
import app.rcu.discovery.RcuPairingController
import app.rcu.powersaver.PowerSaverViewModel
import pairing.PairingService
import scan.ScanSource
import storage.SharedPreferencesService
import remote.di.AppModule

/**
 * RemoteViewModelFactory
 *
 * The view models of the app's screens, built from the app's [AppModule].
 */
class RemoteViewModelFactory(private val application: Application, private val appModule: AppModule) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        FirmwareUpdateViewModel::class.java -> FirmwareUpdateViewModel(FirmwareUpdater(appModule.stateMachine))
        // A selected delay is also written to the remotes through the sessions of the delegate (kind 4).
        PowerSaverViewModel::class.java ->
            PowerSaverViewModel(appModule.getStatus(), PreferencesStorage(application), appModule.t4hDelegate.value as T4hDelegate)
        // The scanner of the device type, the remote connection and the app's preferences (the
        // "keep asking for pairing" switches live there).
        RcuPairingController::class.java -> RcuPairingController(
            appModule.scanSource.value as ScanSource,
            appModule.getStatus(),
            SharedPreferencesService(application.getSharedPreferences(PairingService.PREFERENCES, 0)),
        )
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
