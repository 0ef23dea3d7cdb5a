package app.pairing.state

/**
 * What the pairing and unpairing screens show. The screens' renderers (PairingStateCollector)
 * dispatch on the ordinal, so the order of the constants is part of the contract.
 */
enum class PairingState {
    AlreadyPaired,
    Init,
    Searching,
    /** A remote was found and is bonding. */
    Pairing,
    PermissionDenied,
    /** No paired remote is stored; a scan follows. */
    Unbounded,
    Paired,
    PairingFailed,
    Unpairing,
    Unpaired,
    UnpairFailed,
    DiscoveryStopped,
    /** A scan timed out once: the user is asked to reset the remote before the next try. */
    ResetRemote
}
