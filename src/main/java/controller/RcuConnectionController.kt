package controller

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import region.RegionCode

/**
 * RcuConnectionController
 *
 * The remote controls this box knows: the paired list and the connected ones, their power-saver
 * settings and the remote generation (region) the screens show.
 */
interface RcuConnectionController {

    /** The remotes the delegate currently tracks, with their power-saver values. */
    val powerSaverFlow: StateFlow<List<RcuCurrent>>

    /**
     * The paired, recognized remotes; a new list on every bond or connection change. This is the
     * list the firmware repositories and the RCU state report follow.
     */
    val pairedFlow: Flow<List<RcuCurrent>>

    /** The paired remotes that are connected now. */
    val connectedFlow: StateFlow<List<RcuCurrent>>

    fun setPowerSaverDefault(i: Int)

    fun setPowerSaverPreference(i: Int?)

    /** Null clears a region set before, so that [getRegion] falls back to the box's default. */
    fun setRegion(region: RegionCode?)

    suspend fun sendKey(current: RcuCurrent, keyCode: Int)

    /** Cancels a connection that [pair] started and that is still running. */
    fun disconnect()

    /** @return the stored default, or null when none is stored */
    fun getPowerSaverDefault(): Int?

    /** @return the stored preference, or null when none is stored */
    fun getPowerSaverPreference(): Int?

    fun getRegion(): RegionCode

    fun isDeviceConnected(rcuCurrent: RcuCurrent): Boolean

    /** @return whether the remote ends up connected (or, for a bond that is not a remote, removed) */
    suspend fun pair(current: RcuCurrent): Boolean

    /** Sends the remote the unpair command and removes its bond; @return whether the remote confirmed */
    suspend fun unpair(current: RcuCurrent): Boolean
}
