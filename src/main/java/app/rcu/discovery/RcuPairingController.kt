/*
 * Runs a remote-control pairing screen as a ViewModel and publishes its progress as PairingState
 * through stateView. A pairing run may first check the paired remotes, then collects the scanner's
 * status events under a 15-second timeout. When a bond is reported, it opens connections to every
 * paired remote that is not connected yet. discoveryJob holds whichever pairing or unpairing
 * coroutine was launched last, and stopDiscovery cancels only that one. A timeout retries once
 * with resetRemote set, and resetPending decides whether a timed-out reset attempt shows
 * ResetRemote or PairingFailed.
 */
package app.rcu.discovery

import app.pairing.state.PairingState
import app.logging.Loggers
import app.pairing.PairingCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.RcuConnectionController
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import scan.ScanSource
import storage.SharedPreferencesService as PreferencesDataService
import status.ScanStatus

class RcuPairingController(
    rcuPairingRepository: ScanSource,
    rcuCurrentRepository: RcuConnectionController,
    rcuPreferencesDataService: PreferencesDataService
) : ViewModel() {

    val scanner = rcuPairingRepository
    val currentRepository = rcuCurrentRepository
    @JvmField val preferencesService = rcuPreferencesDataService

    /**
     * This is the only writable copy of the state, and stateView exposes it read-only.
     */
    private val pairingState = MutableStateFlow<PairingState>(PairingState.Init)
    val stateView: StateFlow<PairingState> = pairingState

    private val currentFlow = currentRepository.pairedFlow

    /**
     * Set by the caller before startPairing, it decides whether paired remotes are checked before
     * scanning.
     */
    @JvmField var pairingCase: PairingCase = PairingCase.Settings
    /**
     * Stays set between runs, so the next timed-out reset attempt reports PairingFailed instead of
     * ResetRemote again.
     */
    private var resetPending: Boolean = false
    /**
     * Starts as a completed job, so stopDiscovery does nothing until the first launch.
     */
    private var discoveryJob: Job = SupervisorJob().apply { complete() }

    init {
        // Cold flow that is built but never collected.
        flow<Unit> { }
    }

    override fun onCleared() {
        currentRepository.disconnect()
    }

    fun stopDiscovery() {
        // Only an active job is cancelled and reported, so a second stop, or a stop after the job
        // ended, leaves the state as it is.
        if (discoveryJob.isActive) {
            discoveryJob.cancel()
            pairingState.value = PairingState.DiscoveryStopped
        }
    }

    /** Pairing from the screen's start: every case but Settings first checks for a paired remote. */
    fun startPairing() = launchPairing(remote = pairingCase != PairingCase.Settings)

    /** Back to Init for the next screen that shares this controller. */
    fun reset() {
        // stopDiscovery may write DiscoveryStopped, so Init is written after it and becomes the
        // final value.
        stopDiscovery()
        pairingState.value = PairingState.Init
    }

    /** Unpairs the paired remote with this address; Unpaired only when the remote confirms. */
    fun unpairRcu(address: String) = unpair { it.address == address }

    /** Unpairs every paired remote. */
    fun unpairAll() = unpair { true }

    /**
     * Reads one snapshot of the paired remotes and unpairs the selected ones in order. all() stops
     * at the first failure, so any later targets stay paired. An empty selection counts as
     * failure: an address that matches no remote gives UnpairFailed.
     */
    private fun unpair(selected: (RcuCurrent) -> Boolean) {
        discoveryJob = viewModelScope.launch {
            pairingState.value = PairingState.Unpairing
            val targets = currentRepository.pairedFlow.first().filter(selected)
            val success = targets.isNotEmpty() && targets.all { currentRepository.unpair(it) }
            pairingState.value = if (success) PairingState.Unpaired else PairingState.UnpairFailed
        }
    }

    /**
     * Gives Unbounded when nothing is paired, AlreadyPaired when any paired remote reports
     * connected, and Init otherwise. launchPairing reads the result straight after.
     */
    private suspend fun pairDevices() {
        val pairings = currentRepository.pairedFlow.first()
        if (pairings.isEmpty()) {
            pairingState.value = PairingState.Unbounded
            return
        }

        val connected = currentFlow.first()
        val alreadyPaired = connected.any { current ->
            currentRepository.isDeviceConnected(current)
        }

        pairingState.value = if (alreadyPaired) {
            PairingState.AlreadyPaired
        } else {
            PairingState.Init
        }
    }

    fun launchPairing(resetRemote: Boolean = false, remote: Boolean = false) {
        discoveryJob = viewModelScope.launch {
            if (remote) {
                pairDevices()
                // Only AlreadyPaired skips the scan; after Unbounded or Init the scan still runs.
                if (pairingState.value == PairingState.AlreadyPaired) return@launch
            }
            try {
                // The 15,000 ms limit also covers the connection children started below, because
                // withTimeout waits for its children.
                withTimeout(15_000) {
                    scanner.scan().distinctUntilChanged().collect { event ->
                        when (event) {
                            ScanStatus.Started -> pairingState.value = PairingState.Searching
                            ScanStatus.DeviceFoundBonding -> pairingState.value = PairingState.Pairing
                            // The system scanner reports Stopped when the bond starts.
                            ScanStatus.Stopped -> Unit

                            ScanStatus.DeviceBounded -> {
                                // Runs as a child so collection continues while connections open.
                                // If no remote is left to connect, all() is true and the state
                                // becomes Paired.
                                launch {
                                    // A GATT session opens for every paired remote not connected yet.
                                    val success = currentRepository.pairedFlow.first()
                                        .filterNot { currentRepository.isDeviceConnected(it) }
                                        .all { currentRepository.pair(it) }
                                    pairingState.value = if (success) {
                                        PairingState.Paired
                                    } else {
                                        PairingState.PairingFailed
                                    }
                                }
                            }
                        }
                    }
                    if (!isActive) {
                        pairingState.value = PairingState.DiscoveryStopped
                    }
                }
            } catch (timeout: TimeoutCancellationException) {
                // Cancels this job, so a retry started below runs as a new job and replaces
                // discoveryJob.
                cancel()
                when {
                    // Example: a normal run times out and retries with resetRemote=true. If that
                    // retry times out, it shows ResetRemote and sets resetPending. The next reset
                    // attempt that times out shows PairingFailed and clears resetPending.
                    resetRemote -> {
                        pairingState.value = when (resetPending) {
                            false -> {
                                resetPending = true
                                PairingState.ResetRemote
                            }
                            true -> {
                                resetPending = false
                                PairingState.PairingFailed
                            }
                        }
                    }
                    else -> launchPairing(resetRemote = true)
                }
            }
        }
    }

    companion object {
        init {
            Loggers.forClass(RcuPairingController::class.java)
        }
    }
}
