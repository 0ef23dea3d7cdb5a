// Stands in for kotlinx.coroutines.Dispatchers under a renamed name: t = Dispatchers.IO.
package Q7;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d_2 {
    public static final CoroutineDispatcher t = Dispatchers.getIO();
    private d_2() {}
}
