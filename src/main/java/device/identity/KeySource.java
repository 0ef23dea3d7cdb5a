/*
 * Supplies the raw key bytes, which CipherUtil.encrypt repeats or cuts to 16 bytes.
 */
package device.identity;

public interface KeySource {
   byte[] getKey();
}
