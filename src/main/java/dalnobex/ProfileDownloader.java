/*
 * Holds what a profile install needs (executor, result callback, profile name and target file) and
 * picks a version header for the running platform at construction. Asset opening reports a
 * compressed-asset failure to the callback. Results are delivered by posting a ResultTask to the
 * executor.
 */
package dalnobex;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ProfileDownloader {
    public boolean installing = false;
    public byte[] skipBytes;
    public ScanEvent[] pendingProfileFiles;

    public final Executor executor;
    public final ProfileResultCallback callback;
    public final String profileName;
    public final File profileFile;
    public final byte[] versionHeader;

    public ProfileDownloader(
            AssetManager assetManager,
            Executor executor,
            ProfileResultCallback callback,
            String profileName,
            File profileFile
    ) {
        this.executor = executor;
        this.callback = callback;

        this.profileName = profileName;
        this.profileFile = profileFile;

        // The profile header depends on the platform release; older releases get none.
        int sdk = Build.VERSION.SDK_INT;
        byte[] header;
        // API 31 and later share one header, and 28 through 30 share another; anything older, 27
        // for example, leaves versionHeader null.
        if (sdk >= 31) {
            header = ProfileWriter.HEADER_API31;
        } else {
            switch (sdk) {
                case 28:
                case 29:
                case 30:
                    header = ProfileWriter.HEADER_API28;
                    break;
                default:
                    header = null;
                    break;
            }
        }
        this.versionHeader = header;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String assetName) throws IOException {
        try {
            FileInputStream inputStream = assetManager.openFd(assetName).createInputStream();
            return inputStream;
        } catch (FileNotFoundException e10) {
            String message = e10.getMessage();
            // Only a FileNotFoundException whose message mentions "compressed" triggers
            // onCompressedAssetError; every FileNotFoundException returns null, while other
            // IOExceptions propagate to the caller.
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressedAssetError();
            }
            return null;
        }
    }

    /**
     * Delivery runs on the executor rather than on the caller's thread, with code and data wrapped
     * in a ResultTask.
     */
    public final void postResult(int resultCode, Serializable data) {
        this.executor.execute(
                new ResultTask(this, resultCode, data)
        );
    }
}
