// Stands in for ProfileInstaller.DiagnosticsCallback under a renamed name.
package diagnostics;

import androidx.profileinstaller.ProfileInstaller;

public interface DiagnosticsSink extends ProfileInstaller.DiagnosticsCallback {
}
