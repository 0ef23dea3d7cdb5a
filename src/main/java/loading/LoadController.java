package loading;

import kotlin.coroutines.Continuation;

/** Runs a load once; state.current() is LoadFinished afterwards. */
public final class LoadController {
    public final State state = new State();

    /** Marks the load finished; force is the collector's request to load now. */
    public static Object load(LoadController controller, boolean force, Continuation<?> continuation) {
        controller.state.value = LoadFinished.INSTANCE;
        return kotlin.Unit.INSTANCE;
    }

    public static final class State {
        volatile Object value;

        public Object current() {
            return value;
        }
    }
}
