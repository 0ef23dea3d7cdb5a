package app.session;

import input.PointerEvent;

import com.google.android.gms.internal.measurement.C1_2;

import input.PointerState;

import java.util.List;

public abstract class ConnectionChecks {
    static {
        new ContinuationWorker(3, null);
    }

    /**
     * True only when every entry passes, so an empty list gives true. Strict mode rejects entries
     * that are consumed, were down before, or are not down now.
     */
    public static boolean checkAll(PointerEvent listener, boolean strict) {
        List entries = (List) listener.entries;
        for (int i = 0; i < entries.size(); i++) {
            PointerState state = (PointerState) entries.get(i);
            boolean passed = true;
            if (!strict) {
                passed = C1_2.g(state);
            }
            else {
                if (state.isConsumed() || state.wasDown || !state.down) passed = false;
            }
            if (!passed) return false;
        }
        return true;
    }
}
