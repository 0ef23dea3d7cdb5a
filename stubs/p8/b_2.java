// Stands in for slf4j's Logger under its renamed name; c(String) logs at info level.
package p8;

import org.slf4j.Logger;

public final class b_2 {
    private final Logger logger;

    b_2(Logger logger) {
        this.logger = logger;
    }

    public void c(String message) {
        logger.info(message);
    }
}
