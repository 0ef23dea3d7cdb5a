package app.rcu.powersaver;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.measurement.RcuDialogPowerSaverDelayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda that redraws the power-saver selection content. It uses the stored loaded state
 * and three callbacks: a selection callback that takes one argument, and back and close callbacks
 * that take none.
 */
public final class PowerSaverEvents implements Function2 {

    public final LoadedState settingsState;

    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onClose;

    /**
     * The trailing int is accepted but never stored.
     */
    public PowerSaverEvents(LoadedState settingsState, Function1 onSelect, Function0 onBack, Function0 onClose, int arity) {
        this.settingsState = settingsState;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onClose = onClose;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument must be a Compose Composer, or the cast throws ClassCastException.
        // The changed argument is not used; the flags passed on always come from
        // updateChangedFlags(1).
        RcuDialogPowerSaverDelayKt.PowerSaverEvents(
                this.settingsState,
                this.onSelect,
                this.onBack,
                this.onClose,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(1)
        );
        return Unit.INSTANCE;
    }
}
