// Stands in for kotlinx.coroutines.Dispatchers under a renamed name.
package coroutines;

import scheduling.DefaultScheduler;

public final class DispatcherProvider {
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;

    private DispatcherProvider() {}
}
