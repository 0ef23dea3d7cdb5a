package app.rcu.powersaver;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.RcuDialogPowerSaverDelayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that, each time it is called with a composer, redraws the power-saver effect for
 * the stored view model and event callback. It then returns Unit.
 */
public final class PowerSaverEffect implements Function2 {

    public final PowerSaverViewModel viewModel;

    public final Function0 onEvent;

    public PowerSaverEffect(PowerSaverViewModel viewModel, Function0 onEvent, int arity) {
        this.viewModel = viewModel;
        this.onEvent = onEvent;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is not read. The flags passed on always come from
        // updateChangedFlags(1).
        RcuDialogPowerSaverDelayKt.PowerSaverEffect(
                this.viewModel,
                this.onEvent,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(1)
        );
        return Unit.INSTANCE;
    }
}
