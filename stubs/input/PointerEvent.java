// Stands in for compose-ui's PointerEvent: entries is the list of PointerState changes.
package input;

import java.util.List;

public class PointerEvent {
    public final List<PointerState> entries;

    public PointerEvent(List<PointerState> entries) {
        this.entries = entries;
    }
}
