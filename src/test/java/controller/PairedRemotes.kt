/*
 * A controller for tests whose pairedFlow starts as the given remotes. The flow is a
 * MutableStateFlow, so a test can assign a new list and collectors see it. Every other member
 * throws UnsupportedOperationException, and the properties throw only when read, so constructing
 * the controller never throws.
 */
package controller

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import region.RegionCode

/** Test helper: a controller whose paired list is [remotes]; its other members throw, for a test to override those it uses. */
class PairedRemotes(vararg remotes: RcuCurrent) : RcuConnectionController {
    /**
     * toList copies the vararg array into the flow's first value.
     */
    override val pairedFlow = MutableStateFlow(remotes.toList())
    /**
     * A getter body is used, so the throw happens on each read rather than at construction.
     */
    override val powerSaverFlow: StateFlow<List<RcuCurrent>> get() = throw UnsupportedOperationException()
    override val connectedFlow: StateFlow<List<RcuCurrent>> get() = throw UnsupportedOperationException()
    override fun setPowerSaverDefault(i: Int) = throw UnsupportedOperationException()
    override fun setPowerSaverPreference(i: Int?) = throw UnsupportedOperationException()
    override fun setRegion(region: RegionCode?) = throw UnsupportedOperationException()
    override suspend fun sendKey(current: RcuCurrent, keyCode: Int) = throw UnsupportedOperationException()
    override fun disconnect() = throw UnsupportedOperationException()
    override fun getPowerSaverDefault(): Int? = throw UnsupportedOperationException()
    override fun getPowerSaverPreference(): Int? = throw UnsupportedOperationException()
    override fun getRegion(): RegionCode = throw UnsupportedOperationException()
    override fun isDeviceConnected(rcuCurrent: RcuCurrent): Boolean = throw UnsupportedOperationException()
    override suspend fun pair(current: RcuCurrent): Boolean = throw UnsupportedOperationException()
    override suspend fun unpair(current: RcuCurrent): Boolean = throw UnsupportedOperationException()
}
