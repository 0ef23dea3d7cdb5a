package app.rcu.discovery

import app.pairing.state.PairingState
import app.logging.Loggers
import app.pairing.PairingScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rcu.current.RcuConnectionController
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import app.rcu.pairing.ScanSource
import app.rcu.preferences.PreferencesDataService

class RcuPairingController(
    rcuPairingRepository: ScanSource,
    rcuCurrentRepository: RcuConnectionController,
    rcuPreferencesDataService: PreferencesDataService
) : ViewModel() {

    private val pairingRepository = rcuPairingRepository
    private val currentRepository = rcuCurrentRepository
    private val preferencesService = rcuPreferencesDataService

    private val pairingState = MutableStateFlow<PairingState>(PairingState.Init)
    val pairingStateView: StateFlow<PairingState> = pairingState

    private val currentFlow = currentRepository.observeCurrents()

    private var currentScreen: PairingScreen = PairingScreen.Settings
    private var resetPending: Boolean = false
    /**
     * Starts as an already completed job, so stopDiscovery does nothing before the first
     * launchPairing call.
     */
    private var discoveryJob: Job = SupervisorJob().apply { complete() }

    init {
        // Cold flow that is built but never collected.
        flow<Unit> { }
    }

    override fun onCleared() {
        currentRepository.release()
    }

    /**
     * DiscoveryStopped is reported only when a discovery job was still active.
     */
    fun stopDiscovery() {
        if (discoveryJob.isActive) {
            discoveryJob.cancel()
            pairingState.value = PairingState.DiscoveryStopped
        }
    }

    private suspend fun pairDevices() {
        val pairings = currentRepository.observeCurrents().toList()
        // No stored pairings means Unbounded, and the caller goes on to scan.
        if (pairings.isEmpty()) {
            pairingState.value = PairingState.Unbounded
            return
        }

        val connected = currentFlow.toList()
        val alreadyPaired = connected.any { current ->
            currentRepository.isCurrentPaired(current)
        }

        pairingState.value = if (alreadyPaired) {
            PairingState.AlreadyPaired
        } else {
            PairingState.Init
        }
    }

    fun launchPairing(resetRemote: Boolean = false, remote: Boolean = false) {
        // Each call replaces the stored job, so stopDiscovery reaches only the most recent launch.
        discoveryJob = viewModelScope.launch {
            if (remote) {
                pairDevices()
                // A remote launch with an existing paired current keeps AlreadyPaired and skips
                // scanning.
                if (pairingState.value == PairingState.AlreadyPaired) return@launch
            }
            try {
                // The scan and every pairing attempt it starts must finish within 15 seconds.
                withTimeout(15_000) {
                    // Consecutive equal scan events are handled once.
                    pairingRepository.scan().distinctUntilChanged().collect { event ->
                        when (event) {
                            ScanSource.ScanEvent.PairingSuccess -> {
                                pairingState.value = PairingState.Paired
                            }

                            ScanSource.ScanEvent.PairingFailed -> {
                                @Suppress("UNREACHABLE_CODE")
                                Unit
                            }

                            ScanSource.ScanEvent.PermissionRequired -> {
                                pairingState.value = PairingState.PermissionDenied
                            }

                            is ScanSource.ScanEvent.Candidate -> {
                                // Pairing runs in a child of the timeout scope, so collection
                                // keeps going and the timeout also cancels pending attempts.
                                launch {
                                    val success = pairingRepository.pairDevice(event.device)
                                    if (success) {
                                        event.connect()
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
                discoveryJob.cancel()
                // A plain launch that times out relaunches once with resetRemote set. With
                // resetRemote set, timeouts alternate: the first gives ResetRemote, the next gives
                // PairingFailed and clears the flag.
                when {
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
