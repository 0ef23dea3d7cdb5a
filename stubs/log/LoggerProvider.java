// Stands in for slf4j's LoggerFactory under a renamed name.
package log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggerProvider {
    private LoggerProvider() {}

    public static Logger get(Class<?> owner) {
        return LoggerFactory.getLogger(owner);
    }
}
