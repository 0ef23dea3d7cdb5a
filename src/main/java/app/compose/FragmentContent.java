package app.compose;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.rcu.powersaver.PowerSaverViewModel;
import app.ui.theme.RemoteUi;

import com.google.android.gms.internal.measurement.RcuDialogPowerSaverDelayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of a settings fragment's Compose screen. Kind 1 is the power-saver screen: its view
 * model comes from the fragment's store through the factory of LocalRemoteViewModelFactory, and
 * back or close finishes the fragment's activity.
 */
public final class FragmentContent implements Function2 {

    public final int kind;

    public final Fragment fragment;

    public FragmentContent(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Skipped only when the low two bits of changed equal 2 and the composer allows it.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) composer.consume(RemoteUi.LocalRemoteViewModelFactory);
            PowerSaverViewModel viewModel = new ViewModelProvider(fragment, factory).get(PowerSaverViewModel.class);
            RcuDialogPowerSaverDelayKt.PowerSaverEffect(viewModel, () -> {
                fragment.requireActivity().finish();
                return Unit.INSTANCE;
            }, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
