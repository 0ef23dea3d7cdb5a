package app.firmware

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * FirmwareUpdateViewModel
 *
 * The update screen's state: the running update [job] and the latest [UpdateState] in [flow].
 */
class FirmwareUpdateViewModel(val firmwareUpdater: FirmwareUpdater) : ViewModel() {

    val country = Country

    var job: Job? = null

    val flow = MutableStateFlow<UpdateState?>(null)
}
