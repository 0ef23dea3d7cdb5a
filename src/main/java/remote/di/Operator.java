package remote.di;

/**
 * Selects the firmware operator; ComponentProvider kind 7 builds its firmware repository by
 * ordinal. AppModule picks one constant; the order of the constants is read.
 */
public enum Operator {
    Mock, Demo, Generic, Sfr
}
