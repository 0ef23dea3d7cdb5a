package app.rcu.pairing;

import androidx.lifecycle.J_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block the power-saver collector (case 3) runs in its view model's context with the mode of
 * the first remote (null when there is none). The last mode handed over is kept in powerSaver.
 */
public final class ScopedBlock implements Function2<Object, Object, Object> {
    public final J_2 viewModel;
    public final Integer powerSaver;
    public final int kind;

    public ScopedBlock(J_2 viewModel, Integer powerSaver, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.powerSaver = powerSaver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
