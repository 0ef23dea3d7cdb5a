package report

import analytics.EventLogger
import android.content.ContentResolver
import android.os.Bundle
import android.util.Log

import logging.LogTags

import java.util.regex.Pattern

/**
 * ReportLogger
 *
 * Event log writer, printing the events matching the debug pattern.
 *
 * @property resolver the content resolver
 */
class ReportLogger constructor(val resolver: ContentResolver) {

    /**
     * Companion object
     * For singleton implementation
     */
    companion object{
        /**
         * instance
         *
         * singleton instance of the report logger
         */
        var instance : ReportLogger? = null

        /**
         * Log tag for this class
         */
        private val logTag = LogTags.registerId(ReportLogger::class.java)

        /**
         * The event logger that the workers and the pairing screens share; it writes through
         * [logEvent].
         */
        @JvmField
        val lock = EventLogger()

        /** Makes the report logger of the app, once its content resolver is known. */
        @JvmStatic
        fun register(resolver: ContentResolver) {
            instance = ReportLogger(resolver)
        }

        /** A class logger, for the screens that log through the report logger's name. */
        @JvmStatic
        fun getLogger(owner: Class<*>): org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(owner)

        /** Logs an event with an optional message and key-values, as one "kv" text. */
        @JvmStatic
        fun logEvent(eventType: String, message: String?, values: Map<String, Any?>?) {
            logEvent(eventType, listOfNotNull(message, values?.toString()).joinToString(" "))
        }

        /** Logs the display of a screen. */
        @JvmStatic
        fun logEvent(screenName: String) {
            logEvent("screen_view", screenName)
        }

        /** Logs an event whose key-values come in a bundle. */
        @JvmStatic
        fun log(eventType: String, values: Bundle) {
            lock.logEvent(eventType, null, values)
        }

        /** Logs attributes under their category, e.g. the service's lifecycle state. */
        @JvmStatic
        fun logAttributes(attributes: Map<String, Any?>, category: String) {
            logEvent(category, attributes.toString())
        }

        /**
         * [logEvent]
         *
         * Logs the event when its type or message matches the pattern
         * read from the system properties
         *
         * @param eventType log event type
         * @param message log message
         */
        @JvmStatic
        fun logEvent(eventType: String, message: String){
            // SystemProperties is reached by reflection. Any failure or null result falls back to
            // "(?!)", an empty negative lookahead that never matches, so nothing is logged.
            val eventTypeRegex : String = (try{
                val classOfProperties : Class<*>? = Class.forName("android.os.SystemProperties")
                val getMethod : java.lang.reflect.Method? = classOfProperties?.getMethod("get", String::class.java)
                getMethod?.invoke(null, "debug.androidtv.sfr.com") as String?
            }catch(t: Throwable){ null }) ?: "(?!)"

            // The property is read and compiled again on every call. An invalid regex throws
            // PatternSyntaxException to the caller.
            val eventTypePattern : Pattern = Pattern.compile(eventTypeRegex)
            // matches() requires the whole event type or message to match, not just a substring.
            val matchTest : Boolean = eventTypePattern.matcher(eventType).matches()
                || eventTypePattern.matcher(message).matches()
            if(matchTest){
                Log.d("REPORT-debug", "Event type:{${eventType}} kv:{${message}}")
            }
        }
    }
}
