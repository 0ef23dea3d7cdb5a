// Stands in for androidx.core.util.Pools.SimplePool under a renamed name: hands on to the real pool.
package pools;

import androidx.core.util.Pools;

public final class Pool {
    private final Pools.SimplePool<Object> pool;

    public Pool(int maxSize) {
        this.pool = new Pools.SimplePool<>(maxSize);
    }

    public Object acquire() {
        return pool.acquire();
    }

    public boolean release(Object instance) {
        return pool.release(instance);
    }
}
