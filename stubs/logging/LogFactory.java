// Stands in for slf4j's LoggerFactory under a renamed name.
package logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogFactory {
    private LogFactory() {}

    public static Logger getLogger(Class<?> owner) {
        return LoggerFactory.getLogger(owner);
    }

    public static Logger forClass(Class<?> owner) {
        return LoggerFactory.getLogger(owner);
    }
}
