package remote.di;

/**
 * Selects the build flavour; Product (1) schedules in days, Debug (0) in minutes. AppModule picks
 * one constant; the order of the constants is read.
 */
public enum ProductType {
    Debug, Product
}
