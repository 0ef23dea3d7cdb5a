/*
 * Receives coded install results and a separate compressed-asset failure notice.
 */
package dalnobex;

public interface ProfileResultCallback {
    void onResult(int code, Object data);
    void onCompressedAssetError();
}
