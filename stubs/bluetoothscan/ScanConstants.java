// Stands in for an unidentified holder of a scan flag (ValueSupplier mode 27).
package bluetoothscan;

public final class ScanConstants {
    public static int flag;

    private ScanConstants() {}
}
