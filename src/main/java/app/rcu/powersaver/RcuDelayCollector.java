/*
 * Bound function reference whose receiver is a PowerSaverViewModel. It is called with the option
 * the user picked, and hands that option and the view model to a PairingBlock coroutine.
 */
package app.rcu.powersaver;

import app.coroutines.Coroutines;
import app.rcu.pairing.PairingBlock;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class RcuDelayCollector extends FunctionReference implements Function1 {

    public RcuDelayCollector(int arity, Object id, Class fragmentClass, String value, String arity2, int name) {
        super(arity, id, fragmentClass, value, arity2, name);
    }


    @Override
    public final Object invoke(Object p0) {
        // A non-RcuPowerSaver argument fails the cast with ClassCastException. A null argument
        // passes the cast and then fails the not-null check.
        RcuPowerSaver powerSaver = (RcuPowerSaver) p0;
        Intrinsics.checkNotNullParameter(powerSaver, "p0");
        // The reference must have been bound to a PowerSaverViewModel, or this cast throws.
        PowerSaverViewModel viewModel = (PowerSaverViewModel) this.receiver;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // The work runs on Dispatchers.IO inside viewModelScope, so clearing the view model cancels
        // it. invoke returns at once without waiting for it.
        Coroutines.launch(scope, Dispatchers.getIO(), null, new PairingBlock(powerSaver, viewModel, null, 14), 2);
        return Unit.INSTANCE;
    }
}
