package pairingstate

/**
 * The step the set-up wizard's pairing screen (RemoteFragment) shows: searching, failed (retry or
 * cancel), reset the remote (confirm or cancel). RemoteFragment.applyPairingState maps the ordinal to the
 * first, second and third step layout.
 */
enum class PairingPhase {
    SCANNING,
    FAILURE,
    RESET
}
