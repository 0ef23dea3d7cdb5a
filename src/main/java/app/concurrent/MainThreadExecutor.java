package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Simple {@link java.util.concurrent.Executor} implementation utilizing a {@link Handler}
 * and the {@link Looper#getMainLooper()}.
 */
public enum MainThreadExecutor implements Executor {

    INSTANCE;

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // post returns false if the main looper is quitting. That result is ignored, so the
        // runnable is then dropped.
        MAIN_HANDLER.post(runnable);
    }
}
