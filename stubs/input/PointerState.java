// Stands in for compose-ui's PointerInputChange: consumed, pressed before, pressed now.
package input;

public class PointerState {
    public final boolean wasDown;
    public final boolean down;
    private boolean consumed;

    public PointerState(boolean wasDown, boolean down) {
        this.wasDown = wasDown;
        this.down = down;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void consume() {
        consumed = true;
    }
}
