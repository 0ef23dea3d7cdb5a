package updatescreen;

import M7.o0_2;

/** Holds the update screen's state; update events are mapped into uiState. */
public final class UpdateViewModel {
    public final o0_2 uiState = new o0_2(UpdateIdle.INSTANCE);
}
