// Stands in for compose-runtime Recomposer's fields under a renamed name: its lock, runner job, state
// flow, pending work continuation and close cause.
package runtime;

import coroutines.Job;
import flow.MutableStateFlow;

public final class Recomposer {
    public final Object lock = new Object();
    public Job runnerJob;
    public final MutableStateFlow state = new MutableStateFlow(RecomposerState.Inactive);
    public Object workContinuation;
    public Throwable closeCause;
}
