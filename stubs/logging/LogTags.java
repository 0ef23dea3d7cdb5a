// Stands in for slf4j's LoggerFactory under a renamed name (a logger per class).
package logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogTags {
    private LogTags() {}

    public static Logger registerId(Class<?> owner) {
        return LoggerFactory.getLogger(owner);
    }

    public static Logger tagFor(Class<?> owner) {
        return LoggerFactory.getLogger(owner);
    }
}
