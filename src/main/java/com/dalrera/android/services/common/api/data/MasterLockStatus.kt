/*
 * Tracks a lock state and the group that last changed it; each transition method applies its
 * change and records the group only when allowed, returning whether it did. Only the same group
 * may move on from RESERVED or LOCKED, while FREE accepts any group. Example: from FREE, lock(7)
 * gives LOCKED with group 7, reserve(8) then fails, and done(7) gives DONE.
 */
package com.dalrera.android.services.common.api.data

class MasterLockStatus {
    var status: LockStatus = LockStatus.FREE
    private var groupId: Int? = null

    fun done(groupId: Int): Boolean {
        if ((status == LockStatus.LOCKED && this.groupId == groupId) ||
                (status == LockStatus.DONE && this.groupId == groupId)) {
            status = LockStatus.DONE
            this.groupId = groupId
            return true
        }
        return false
    }

    /**
     * Unlike lock, this also takes over from DONE, whichever group finished it.
     */
    fun forceLock(groupId: Int): Boolean {
        if ((status == LockStatus.FREE) ||
                (status == LockStatus.RESERVED && this.groupId == groupId) ||
                (status == LockStatus.LOCKED && this.groupId == groupId) ||
                (status == LockStatus.DONE)) {
            status = LockStatus.LOCKED
            this.groupId = groupId
            return true
        }
        return false
    }

    fun forceReserve(groupId: Int): Boolean {
        if ((status == LockStatus.FREE) ||
                (status == LockStatus.RESERVED && this.groupId == groupId) ||
                (status == LockStatus.DONE)) {
            status = LockStatus.RESERVED
            this.groupId = groupId
            return true
        }
        return false
    }

    fun free(groupId: Int): Boolean {
        // A LOCKED or DONE state cannot be freed here, and no method in this class enters or
        // leaves RESET.
        if ((status == LockStatus.FREE) ||
                (status == LockStatus.RESERVED && this.groupId == groupId)) {
            status = LockStatus.FREE
            // The caller's group is stored even when the state was already FREE, where it affects
            // no check.
            this.groupId = groupId
            return true
        }
        return false
    }

    fun lock(groupId: Int): Boolean {
        if ((status == LockStatus.FREE) ||
                (status == LockStatus.RESERVED && this.groupId == groupId) ||
                (status == LockStatus.LOCKED && this.groupId == groupId)) {
            status = LockStatus.LOCKED
            this.groupId = groupId
            return true
        }
        return false
    }

    fun reserve(groupId: Int): Boolean {
        if ((status == LockStatus.FREE) ||
                (status == LockStatus.RESERVED && this.groupId == groupId)) {
            status = LockStatus.RESERVED
            this.groupId = groupId
            return true
        }
        return false
    }

    override fun toString(): String {
        return ""
    }

}
