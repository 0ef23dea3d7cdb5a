package app.pairing

/**
 * Why the pairing screen was opened: from the settings, by the system's bond broadcast, or by the
 * pairing check. The "stop asking" switch stores one key per ordinal 1 and 2.
 */
enum class PairingCase {
    Settings,
    System,
    PairingCheck
}
