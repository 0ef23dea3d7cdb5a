package keystore;

import device.identity.KeySource;
import device.identity.SecretKeyBytes;

/**
 * The key the preference store encrypts with, by kind: 1 = the key for preference names, 2 = the
 * key for values (the one {@link device.identity.CipherUtil#decrypt} reads back with).
 */
public final class ValueKeySource implements KeySource {

    public final int kind;

    public ValueKeySource(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] getKey() {
        return SecretKeyBytes.getKeyBytes(kind == 1);
    }
}
