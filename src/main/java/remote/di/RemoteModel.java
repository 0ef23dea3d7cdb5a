package remote.di;

/**
 * Selects the scan source; ComponentProvider kind 8 builds its scanner by ordinal. AppModule picks
 * one constant; the order of the constants is read.
 */
public enum RemoteModel {
    SystemBle, SdmcService, SagemService, Simulated
}
