// Stands in for the renamed static logger log(priority, message); hands on to slf4j at the
// level of the android.util.Log priority.
package logging;

import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log2 {
    private static final Logger LOGGER = LoggerFactory.getLogger("app");

    private Log2() {}

    public static void log(int priority, String message) {
        if (priority <= Log.VERBOSE) {
            LOGGER.trace(message);
        } else if (priority == Log.DEBUG) {
            LOGGER.debug(message);
        } else if (priority == Log.INFO) {
            LOGGER.info(message);
        } else if (priority == Log.WARN) {
            LOGGER.warn(message);
        } else {
            LOGGER.error(message);
        }
    }
}
