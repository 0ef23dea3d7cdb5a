// Stands in for androidx.profileinstaller.ProfileInstaller: the profile headers per platform release,
// the logging diagnostics and writeProfile, which hands on to the real ProfileInstaller.
package dalnobex;

import android.content.Context;
import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

import diagnostics.DiagnosticsSink;

import java.util.concurrent.Executor;

public final class ProfileWriter {
    public static final byte[] HEADER_API31 = {'0', '1', '5', '\0'};
    public static final byte[] HEADER_API28 = {'0', '1', '0', '\0'};

    public static final DiagnosticsSink DEFAULT_DIAGNOSTICS = new DiagnosticsSink() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
            Log.d("ProfileInstaller", "diagnostic " + code + " " + data);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            Log.d("ProfileInstaller", "result " + code + " " + data);
        }
    };

    private ProfileWriter() {}

    /** The real installer decides itself whether a write is due; forceWrite is not handed on. */
    public static void writeProfile(Context context, Executor executor, DiagnosticsSink diagnostics, boolean forceWrite) {
        ProfileInstaller.writeProfile(context, executor, diagnostics);
    }
}
