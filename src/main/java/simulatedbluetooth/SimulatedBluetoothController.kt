package simulatedbluetooth

import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent
import controller.RcuConnectionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import region.RegionCode

/**
 * SimulatedBluetoothController
 *
 * The controller of the simulated brand: no remote is ever paired or connected, so its lists stay
 * empty; the power-saver values and the region are kept in memory.
 */
class SimulatedBluetoothController(val scope: CoroutineScope) : RcuConnectionController {

    private val remotes = MutableStateFlow<List<RcuCurrent>>(emptyList())
    private var powerSaverDefault: Int? = null
    private var powerSaverPreference: Int? = null
    private var region: RegionCode? = null

    override val powerSaverFlow: StateFlow<List<RcuCurrent>> = remotes
    override val pairedFlow: StateFlow<List<RcuCurrent>> = remotes
    override val connectedFlow: StateFlow<List<RcuCurrent>> = remotes

    /** The remotes the simulated pairing has paired: none. */
    val pairingState: StateFlow<List<RcuCurrent>> = remotes

    override fun setPowerSaverDefault(i: Int) {
        powerSaverDefault = i
    }

    override fun setPowerSaverPreference(i: Int?) {
        powerSaverPreference = i
    }

    override fun setRegion(region: RegionCode?) {
        this.region = region
    }

    override suspend fun sendKey(current: RcuCurrent, keyCode: Int) {
    }

    override fun disconnect() {
    }

    override fun getPowerSaverDefault(): Int? = powerSaverDefault

    override fun getPowerSaverPreference(): Int? = powerSaverPreference

    override fun getRegion(): RegionCode = region ?: RegionCode.V3

    override fun isDeviceConnected(rcuCurrent: RcuCurrent): Boolean = false

    override suspend fun pair(current: RcuCurrent): Boolean = false

    override suspend fun unpair(current: RcuCurrent): Boolean = false
}
