package feature

/**
 * Feature
 *
 * The box generation as far as the remote is concerned: a DC4 box ships with the V2 remote, every
 * other box with the V3 one (RcuBluetoothManager's default region).
 */
enum class Feature {
    DC4, OTHER
}
