// Stands in for androidx.compose.runtime.snapshots.Snapshot: wraps the real snapshot; restore puts a
// snapshot back as the thread's current one (Snapshot.restoreCurrent).
package snapshot;

import androidx.compose.runtime.snapshots.Snapshot;

public class StateSnapshot {
    public final Snapshot snapshot;

    public StateSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public static void restore(StateSnapshot previous) {
        WritableSnapshot entered = WritableSnapshot.ENTERED.get();
        WritableSnapshot.ENTERED.remove();
        if (entered != null) {
            entered.snapshot.restoreCurrent(previous == null ? null : previous.snapshot);
        }
    }
}
