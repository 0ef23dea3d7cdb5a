// Stands in for kotlinx-coroutines' DefaultIoScheduler under a renamed name: INSTANCE is Dispatchers.IO.
package app.coroutines.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoScheduler {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();

    private IoScheduler() {}
}
