/*
 * Robolectric tests of the text ReportLogger writes under the REPORT-debug tag: the
 * debug.androidtv.sfr.com property, overridden through ShadowSystemProperties, decides which
 * events appear, and ShadowLog gives back the messages for comparison.
 */
package report

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportLoggerTest {

    /**
     * Only the message text is kept, in logging order, so the assertions compare neither level nor
     * tag.
     */
    private fun reported() = ShadowLog.getLogsForTag("REPORT-debug").map { it.msg }

    @Test
    fun logsOnlyWhatTheDebugPropertyMatches() {
        ReportLogger.logEvent("package_replaced", "package_replaced")
        assertEquals("nothing without the property", emptyList<String>(), reported())

        ShadowSystemProperties.override("debug.androidtv.sfr.com", "rcu_.*")
        ReportLogger.logEvent("rcu_paired", "Init state", null)
        ReportLogger.logEvent("package_replaced", "package_replaced", null)
        // Not logged although it contains rcu_paired: the type has to match the whole regex, not
        // just part of it.
        ReportLogger.logEvent("my_rcu_paired", "x")
        // Logged although report does not match rcu_.*, so this path is not filtered on its type
        // the way logEvent is.
        ReportLogger.lock.logEvent("report", "rcu_unpaired", null)
        assertEquals(
            listOf("Event type:{rcu_paired} kv:{Init state}", "Event type:{report} kv:{rcu_unpaired}"),
            reported()
        )
    }

    @Test
    fun bundlesAndAttributesAreWrittenAsKeyValues() {
        ShadowSystemProperties.override("debug.androidtv.sfr.com", ".*")
        // The kv text is the value, a space, then the bundle as {key=value, ...}, while
        // logAttributes below prints its map alone.
        ReportLogger.lock.logEvent("rcu_paired", "1.2", Bundle().apply {
            putString("batteryLevel", "85")
            putBoolean("isConnected", true)
        })
        ReportLogger.logAttributes(mapOf("state" to "onCreate"), "LIFECYCLE")
        assertEquals(
            listOf(
                "Event type:{rcu_paired} kv:{1.2 {batteryLevel=85, isConnected=true}}",
                "Event type:{LIFECYCLE} kv:{{state=onCreate}}"
            ),
            reported()
        )
    }
}
