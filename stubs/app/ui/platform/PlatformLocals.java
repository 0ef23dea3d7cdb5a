// Stands in for compose-ui's AndroidCompositionLocals under a renamed name: LOCAL_CONTEXT is LocalContext.
package app.ui.platform;

import android.content.Context;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class PlatformLocals {
    public static final ProvidableCompositionLocal<Context> LOCAL_CONTEXT =
            AndroidCompositionLocals_androidKt.getLocalContext();

    private PlatformLocals() {}
}
