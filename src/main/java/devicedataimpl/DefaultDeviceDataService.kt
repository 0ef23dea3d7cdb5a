package devicedataimpl

import android.os.Build
import devicedata.DeviceDataService
import feature.Feature

/**
 * DefaultDeviceDataService
 *
 * The box's device type and feature, each worked out once on first read.
 *
 * @param [deviceTypeSupplier] Detects the device type (the box profile from Build.PRODUCT / Build.MODEL).
 */
class DefaultDeviceDataService(deviceTypeSupplier: () -> Any?) : DeviceDataService {

    companion object {
        /** The models of the legacy box profile, the DC4 generation. */
        private val DC4_MODELS = setOf("DV8555-SFR", "Connect TV de SFR")
    }

    /** The detected device type; AppModule and ComponentProvider pick the scanner and middleware from it. */
    @JvmField
    val deviceType: Lazy<Any?> = lazy(deviceTypeSupplier)

    /** DC4 on the legacy box models, OTHER everywhere else. */
    val feature: Lazy<Feature> = lazy { if (Build.MODEL in DC4_MODELS) Feature.DC4 else Feature.OTHER }
}
