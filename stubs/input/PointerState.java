// Stands in for compose-ui's PointerInputChange: consumed, pressed before, pressed now.
package input;

public class PointerState {
    public final boolean wasDown;
    public final boolean down;
    private final boolean consumed;

    public PointerState(boolean wasDown, boolean down, boolean consumed) {
        this.wasDown = wasDown;
        this.down = down;
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
