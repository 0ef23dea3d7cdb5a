// Stands in for compose-runtime SnapshotKt's observer registry under a renamed name: the lock, the
// registered observers (Function1 each) and the default callback.
package snapshots;

import java.util.ArrayList;
import java.util.List;

public final class SnapshotRegistry {
    public static final Object lock = new Object();
    public static final List<Object> observers = new ArrayList<>();
    public static Object defaultCallback;

    private SnapshotRegistry() {}
}
