// Stands in for the renamed static logger log(priority, message), the same as Log2.
package logging;

public final class Logger {
    private Logger() {}

    public static void log(int priority, String message) {
        Log2.log(priority, message);
    }
}
