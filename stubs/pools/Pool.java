// Stands in for androidx.core.util.Pools.SimplePool under a renamed name: holds the real pool.
package pools;

import androidx.core.util.Pools;

public final class Pool {
    public final Pools.SimplePool<Object> pool;

    public Pool(int maxSize) {
        this.pool = new Pools.SimplePool<>(maxSize);
    }
}
