package remote.di;

/**
 * Selects the Bluetooth controller; the default kind of ComponentProvider builds it by ordinal.
 * AppModule picks one constant; the order of the constants is read.
 */
public enum Brand {
    Simulated, Product
}
