package analytics

import android.os.Bundle
import report.ReportLogger

/**
 * Event logger of the workers and the pairing screens: each event goes to
 * [ReportLogger.logEvent], with the bundle's key-values.
 */
class EventLogger {

    fun logEvent(eventType: String, message: String?, values: Bundle?) {
        ReportLogger.logEvent(eventType, message, values?.let { bundle -> bundle.keySet().sorted().associateWith { bundle.get(it) } })
    }
}
