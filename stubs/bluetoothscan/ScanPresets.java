// Stands in for an unidentified holder of a scan preset (ValueSupplier mode 27).
package bluetoothscan;

public final class ScanPresets {
    public static Object preset;

    private ScanPresets() {}
}
