package rcu;

/**
 * Why the pairing check runs: the CHECK_PAIRING_STATE broadcast (PairingCheck) or a bond change
 * of the system (System). The worker gets it by name in its input data.
 */
public enum PairingCaseType {
    PairingCheck,
    System
}
