/*
 * A concrete MeasurementApi with no overrides; it only hands the manager to the base constructor.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;

public final class PlatformMeasurementApi extends MeasurementApi {
    public PlatformMeasurementApi(MeasurementManager mMeasurementManager) {
        super(mMeasurementManager);
    }

}
