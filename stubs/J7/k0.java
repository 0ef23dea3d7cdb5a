// Stands in for kotlinx.coroutines Job.cancel under a renamed name.
package J7;

import java.util.concurrent.CancellationException;

public interface k0 {
    void d(CancellationException cause);
}
