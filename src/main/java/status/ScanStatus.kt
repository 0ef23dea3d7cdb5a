package status

/**
 * The steps a scan reports: started, a remote found and bonding, a remote bonded, stopped.
 */
enum class ScanStatus {
    Started,
    DeviceFoundBonding,
    DeviceBounded,
    Stopped
}
