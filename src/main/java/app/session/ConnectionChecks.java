/*
 * Tests whether every pointer change in a Compose pointer event is a fresh press.
 */
package app.session;

import androidx.compose.ui.input.pointer.PointerEvent;

import androidx.compose.ui.input.pointer.PointerEventKt;

import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

public abstract class ConnectionChecks {
    static {
        new ContinuationWorker(3, null);
    }

    /**
     * An empty change list returns true. Strict mode rejects a change that is consumed, was
     * already pressed, or is not pressed now; otherwise changedToDown decides. The first failing
     * change returns false.
     */
    public static boolean checkAll(PointerEvent listener, boolean strict) {
        List entries = (List) listener.getChanges();
        for (int i = 0; i < entries.size(); i++) {
            PointerInputChange state = (PointerInputChange) entries.get(i);
            boolean passed = true;
            if (!strict) {
                passed = PointerEventKt.changedToDown(state);
            }
            else {
                if (state.isConsumed() || state.getPreviousPressed() || !state.getPressed()) passed = false;
            }
            if (!passed) return false;
        }
        return true;
    }
}
