package com.dalrera.android.services.common.api.data

/**
 * FREE
 * RESERVED
 * LOCKED
 * DONE
 * RESET
 */
enum class LockStatus {
    /**
     * A new MasterLockStatus starts in this state.
     */
    FREE,
    RESERVED,
    LOCKED,
    DONE,
    RESET
}
