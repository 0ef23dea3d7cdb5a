package app.callbacks;

import state.StateHolder;

public final class UnitValue {

    public static final UnitValue instance = new UnitValue();

    static {
        // makes sure the state holder class is initialized
        Object state = StateHolder.current;
    }
}
