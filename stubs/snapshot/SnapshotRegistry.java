// Stands in for Snapshot.Companion: current() wraps the thread's current real snapshot.
package snapshot;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class SnapshotRegistry {
    private SnapshotRegistry() {}

    public static StateSnapshot current() {
        return wrap(Snapshot.Companion.getCurrent());
    }

    static StateSnapshot wrap(Snapshot snapshot) {
        return snapshot instanceof MutableSnapshot mutable ? new WritableSnapshot(mutable) : new StateSnapshot(snapshot);
    }
}
