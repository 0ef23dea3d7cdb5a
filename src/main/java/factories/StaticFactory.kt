package factories

import app.support.ValueSupplier
import devicedataimpl.DefaultDeviceDataService

/**
 * StaticFactory
 *
 * Factories of the DI container's process-wide services; kind 9 (the only one made) is the device
 * data service, its device type detected by ValueSupplier mode 15.
 */
class StaticFactory(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = DefaultDeviceDataService { ValueSupplier(15).get() }
}
