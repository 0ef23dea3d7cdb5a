// Stands in for Compose's ComposerKt error reporting under a renamed name.
package runtime;

import android.util.Log;

public final class RuntimeErrors {
    private RuntimeErrors() {}

    public static void report(String message) {
        Log.e("ComposeRuntime", message);
    }
}
