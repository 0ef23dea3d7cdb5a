/*
 * ThreadFactory that gets threads from the platform default factory and names each one with a
 * prefix and a running count. Each runnable is wrapped in a DispatchRunnable that also receives
 * this factory, which carries the priority and policy fields.
 */
package app.concurrent;

import android.os.StrictMode;

import app.dispatch.DispatchRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    /**
     * Shared by all threads from this factory: getAndIncrement gives the first thread number 0,
     * the next one 1, and so on.
     */
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy policy;

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT_FACTORY.newThread(new DispatchRunnable(this, 6, runnable));
        // With the prefix "Worker", the first two threads are named "Worker Thread #0" and "Worker
        // Thread #1". Locale.ROOT keeps the digits independent of the device locale.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCount.getAndIncrement()));
        return thread;
    }
}
