// Stands in for a kotlinx.coroutines job under a renamed name: d cancels it.
package J7;

import java.util.concurrent.CancellationException;

public class D_2 implements k0 {
    public volatile boolean cancelled;

    @Override
    public void d(CancellationException cause) {
        cancelled = true;
    }
}
