package app.ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.ViewModelProvider;

/** Composition locals of the app's Compose screens. */
public final class RemoteUi {

    /**
     * The view-model factory of the app, provided by the screen's root (RcuScreenContent); null
     * until provided.
     */
    public static final ProvidableCompositionLocal<ViewModelProvider.Factory> LocalRemoteViewModelFactory =
            CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private RemoteUi() {}
}
