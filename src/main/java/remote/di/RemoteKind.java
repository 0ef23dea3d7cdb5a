package remote.di;

/**
 * Selects the remote's install transport; ComponentProvider kind 9 builds it by ordinal. AppModule
 * picks one constant; the order of the constants is read.
 */
public enum RemoteKind {
    Simulated, T4h
}
