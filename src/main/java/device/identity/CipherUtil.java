/*
 * Encrypts and decrypts short strings with AES in CTR mode and exchanges them as hex text. encrypt
 * takes its key from a KeySource. For any source other than keyEncoder, it puts a random IV and a
 * colon in front of the ciphertext. decrypt always uses the key from
 * SecretKeyBytes.getKeyBytes(false): it reads the IV prefix when a colon is present and otherwise
 * uses the same fixed IV. Both methods repeat a short key to fill 16 bytes before use.
 */
package device.identity;

import kotlin.collections.ArraysKt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.LogFactory;
import runtime.RuntimeChecks;
import kotlin.text.Charsets;

public abstract class CipherUtil {

    public static final int version = 0;

    static {

        LogFactory.getLogger(CipherUtil.class);

    }

    public static String decrypt(String encoded) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int i;
        byte[] secretKeyBytes = SecretKeyBytes.getKeyBytes(false);
        // fixed 16-byte IV
        byte[] buffer = new byte[16];
        for (i = 0; i < 16; i++) {
            // Each byte is 2 lower than the one before, starting from the code of 'u', so this IV
            // is the same on every run and matches the one encrypt builds.
            buffer[i] = (byte) (('u' - (i * 2)) & 255);
        }
        // a value stored with its own IV reads "IV:CIPHERTEXT" (hex); one without uses the fixed IV
        int ivEnd = encoded.indexOf(':');
        if (ivEnd >= 0) {
            for (i = 0; i < 16; i++) {
                // The IV always comes from the first 32 hex characters, wherever the colon is.
                // parseInt with radix 16 throws NumberFormatException on text that is not hex.
                buffer[i] = (byte) Integer.parseInt(encoded.substring(i * 2, (i * 2) + 2), 16);
            }
            // Only the text after the first colon is treated as ciphertext.
            encoded = encoded.substring(ivEnd + 1);
        }
        byte[] cipherBytes = null;
        // An empty key becomes null, and SecretKeySpec then rejects it with
        // IllegalArgumentException.
        if (secretKeyBytes.length == 0) {
            secretKeyBytes = null;
        } else {
            // repeat the key bytes to fill 16 bytes
            int length = secretKeyBytes.length;
            byte[] expandedKey = new byte[16];
            for (i = 0; i < 16; i++) {
                // For example, a 5-byte key k0 to k4 gives k0 k1 k2 k3 k4 k0 k1 and so on until 16
                // bytes, which selects AES-128. A key longer than 16 bytes is cut to its first 16.
                expandedKey[i] = secretKeyBytes[i % length];
            }
            secretKeyBytes = expandedKey;
        }
        String hex = encoded.length() > 0 ? encoded : null;
        if (hex != null) {
            // Odd-length hex drops its last character, because the division rounds down. Empty
            // text leaves cipherBytes null.
            byte[] decoded = new byte[hex.length() / 2];
            for (i = 0; i < decoded.length; i++) {
                String substring = hex.substring(i * 2, (i * 2) + 2);
                RuntimeChecks.checkNotNullValue(substring, "substring(...)");
                decoded[i] = (byte) Integer.valueOf(substring, 16).intValue();
            }
            cipherBytes = decoded;
        }

        Cipher instance = Cipher.getInstance("AES/CTR/NoPadding");
        instance.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKeyBytes, "AES"), new IvParameterSpec(buffer));
        // CTR works without padding, so the output is exactly as long as the ciphertext.
        buffer = instance.doFinal(cipherBytes);
        RuntimeChecks.checkNotNullValue(buffer, "doFinal(...)");
        // strip trailing padding only when its length byte looks valid
        byte b = buffer[buffer.length - 1];
        // For example, a 16-byte result that ends in byte 3 loses its last 3 bytes. A last byte
        // that is negative or above 8, or a length that is not a multiple of 8, strips nothing.
        if (b < 0 || b > 8 || buffer.length % 8 != 0) {
            b = 0;
        }
        byte[] unpadded = Arrays.copyOf(buffer, buffer.length - b);
        RuntimeChecks.checkNotNullValue(unpadded, "copyOf(...)");
        return new String(unpadded, 0, unpadded.length, Charsets.UTF_8);
    }

    /**
     * Rejects a null cleartext. The key comes from the given source, and any length other than
     * zero is expanded to 16 bytes, as in decrypt.
     */
    public static String encrypt(KeySource keySource, byte[] cleartext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int i;
        RuntimeChecks.checkNotNullParameter(cleartext, "cleartext");
        byte[] key = keySource.getKey();
        // fixed 16-byte IV
        byte[] iv = new byte[16];
        for (i = 0; i < 16; i++) {
            iv[i] = (byte) (('u' - (i * 2)) & 255);
        }
        // names keep the fixed IV, so a name encrypts the same each time and is found again; each
        // value gets a fresh random IV, so no two values share a keystream
        boolean freshIv = keySource != SecretKeyBytes.keyEncoder;
        if (freshIv) {
            // SecureRandom overwrites all 16 fixed bytes, so the fixed IV is used only when the
            // source is keyEncoder.
            new SecureRandom().nextBytes(iv);
        }
        if (key.length == 0) {
            key = null;
        } else {
            // repeat the key bytes to fill 16 bytes
            int length = key.length;
            byte[] expandedKey = new byte[16];
            for (i = 0; i < 16; i++) {
                expandedKey[i] = key[i % length];
            }
            key = expandedKey;
        }
        Cipher instance = Cipher.getInstance("AES/CTR/NoPadding");
        instance.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = instance.doFinal(cleartext);
        RuntimeChecks.checkNotNullValue(encrypted, "doFinal(...)");
        // The empty separator, prefix and suffix give two hex digits per byte with no gaps. A
        // limit of -1 means the text is never cut short.
        String hex = ArraysKt.joinToString(encrypted, "", "", "", -1, "...", b -> String.format("%02x", b));
        if (freshIv) {
            // For example, a random IV and 3 ciphertext bytes give 32 hex digits, then a colon,
            // then 6 hex digits: the form decrypt splits on.
            hex = ArraysKt.joinToString(iv, "", "", "", -1, "...", b -> String.format("%02x", b)) + ":" + hex;
        }
        if (hex != null) {
            Locale locale = Locale.ROOT;
            RuntimeChecks.checkNotNullValue(locale, "ROOT");
            // Locale.ROOT keeps upper-casing the same whatever the device language is. decrypt
            // reads either case, because radix-16 parsing accepts both.
            String upper = hex.toUpperCase(locale);
            RuntimeChecks.checkNotNullValue(upper, "toUpperCase(...)");
            return upper;
        }
        return "";
    }
}
