// Stands in for compose-runtime SnapshotStateObserver's scope map under a renamed name: the current key,
// index and record, and the records by key.
package snapshots;

import collection.Collector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Bucket {
    public Object key;
    public int index;
    public Collector collector;
    public final Map<Object, Collector> collectors = new HashMap<>();
    public final List<Object[]> writes = new ArrayList<>();

    public void write(Object value, int index, Object key, Collector record) {
        writes.add(new Object[] {value, index, key, record});
    }
}
