// Stands in for the merged completion handler of compose-runtime's Recomposer effect job: it records
// the cause as the recomposer's close cause and marks it shut down.
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.Recomposer;
import runtime.RecomposerState;

public final class Sequence implements Function1<Throwable, Unit> {
    private final Recomposer recomposer;
    private final Throwable cause;

    public Sequence(Recomposer recomposer, int kind, Throwable cause) {
        this.recomposer = recomposer;
        this.cause = cause;
    }

    @Override
    public Unit invoke(Throwable completion) {
        synchronized (recomposer.lock) {
            recomposer.closeCause = cause != null ? cause : completion;
            recomposer.state.updateState(null, RecomposerState.ShutDown);
        }
        return Unit.INSTANCE;
    }
}
