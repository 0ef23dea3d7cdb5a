// Stands in for androidx.compose.runtime.snapshots.MutableSnapshot: hands on to the real one.
package snapshot;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotApplyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class WritableSnapshot extends StateSnapshot {
    static final ThreadLocal<WritableSnapshot> ENTERED = new ThreadLocal<>();

    public WritableSnapshot(MutableSnapshot snapshot) {
        super(snapshot);
    }

    public WritableSnapshot takeMutable(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        return new WritableSnapshot(((MutableSnapshot) snapshot).takeNestedMutableSnapshot(readObserver, writeObserver));
    }

    /**
     * Besides makeCurrent, this records the snapshot as the thread's entered one, which
     * StateSnapshot.restore reads and clears; a later enter on the same thread replaces it.
     */
    public StateSnapshot enter() {
        ENTERED.set(this);
        Snapshot previous = snapshot.makeCurrent();
        return previous == null ? null : SnapshotRegistry.wrap(previous);
    }

    public SnapshotApplyResult apply() {
        return ((MutableSnapshot) snapshot).apply();
    }

    public void dispose() {
        snapshot.dispose();
    }
}
