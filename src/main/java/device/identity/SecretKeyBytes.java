/*
 * Builds two key byte arrays by fixed character arithmetic and caches each one after first use:
 * flag true fills secretDigits and flag false fills secretLetters. The class also holds the two
 * ValueKeySource instances that PreferenceStore uses, one for stored names and one for stored
 * values.
 */
package device.identity;

import java.nio.charset.Charset;

import keystore.ValueKeySource;
import runtime.RuntimeChecks;
import kotlin.text.Charsets;

public abstract class SecretKeyBytes {

    public static byte[] secretDigits;

    public static byte[] secretLetters;

    public static final ValueKeySource valueEncoder = new ValueKeySource(2);

    public static final ValueKeySource keyEncoder = new ValueKeySource(1);

    // Builds the key text from a character pattern and caches its bytes per flag.
    public static byte[] getKeyBytes(boolean z) {
        // Each cache is returned only for its own flag. Setting the local to null sends the other
        // flag on to the next check.
        byte[] secretKeyBytes = secretDigits;
        if (secretKeyBytes != null) {
            if (!z) {
                secretKeyBytes = null;
            }
            if (secretKeyBytes != null) {
                return secretKeyBytes;
            }
        }
        byte[] secretKeyBytes2 = secretLetters;
        if (secretKeyBytes2 != null) {
            if (z) {
                secretKeyBytes2 = null;
            }
            if (secretKeyBytes2 != null) {
                return secretKeyBytes2;
            }
        }
        char[] cArr = new char[17];
        for (int i = 0; i < 16; i++) {
            if (z) {
                cArr[i] = i <= 9 ? (char) ('9' - i) : ' ';
            } else {
                cArr[i] = i <= 5 ? (char) ('f' - i) : (char) ('?' - i);
            }
        }
        if (z) {
            String obj = new String(cArr).trim();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = obj.getBytes(charset);
            RuntimeChecks.checkNotNullValue(bytes, "getBytes(...)");
            // No lock guards either cache. Concurrent first calls may each build the array, but
            // both get the same contents.
            SecretKeyBytes.secretDigits = bytes;
            return bytes;
        }
        String obj2 = new String(cArr).trim();
        Charset charset2 = Charsets.UTF_8;
        byte[] bytes2 = obj2.getBytes(charset2);
        RuntimeChecks.checkNotNullValue(bytes2, "getBytes(...)");
        SecretKeyBytes.secretLetters = bytes2;
        return bytes2;
    }
}
