/*
 * Runs one of three steps chosen by the step field. Step 0 hands a new step-1 task to a fresh
 * executor with at most one thread, step 1 writes the profile through ProfileWriter, and any other
 * value syncs app locales on API 33 and later. The sync copies stored locales to the platform only
 * while the holder component is not enabled, and it enables that component afterwards. Every path
 * ends by setting UiDelegate.localesSynced.
 */
package dalnobex;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import collection.CompactSetIterator;
import delegate.LocaleListCalls;
import delegate.LocaleManagerCalls;
import delegate.UiDelegate;
import delegate.UiDelegateImpl;
import diagnostics.DiagnosticsSink;
import locale.AppLocales;
import locale.PlatformLocales;
import measurement.RunnableExecutor;
import storage.LocaleStorage;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DalnoBexTask implements Runnable {
    public final Context context;
    /**
     * 0 and 1 have their own cases in run; every other value runs the locale sync.
     */
    public final int step;

    public DalnoBexTask(Context context, int step) {
        this.step = step;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                // Core size 0, maximum 1 and an unbounded queue run tasks one at a time on a
                // thread made on demand, so the profile write leaves the calling thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new DalnoBexTask(this.context, 1));
                break;
            case 1:
                RunnableExecutor executor = new RunnableExecutor(0);
                DiagnosticsSink options = ProfileWriter.DEFAULT_DIAGNOSTICS;

                ProfileWriter.writeProfile(this.context, executor, options, false);
                break;
            default:
                // Hand the stored app locales to the system locale service once, then mark the holder service enabled.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; an enabled holder skips the
                    // sync, since the sync itself enables it when done.
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        AppLocales localeList;
                        resolve: {
                            if (sdk >= 33) {
                                // Cleared references and delegates without a context are skipped;
                                // the first delegate with a context decides the result.
                                CompactSetIterator iterator = new CompactSetIterator(UiDelegate.activeDelegates);
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((UiDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList locales = LocaleManagerCalls.getApplicationLocales(localeManager);
                                        localeList = new AppLocales(new PlatformLocales(locales));
                                        break resolve;
                                    }
                                    // A null locale manager, whether from an exhausted iterator or
                                    // from the first usable delegate, ends the loop with
                                    // AppLocales.EMPTY.
                                    break;
                                }
                                localeList = AppLocales.EMPTY;
                            } else {
                                localeList = UiDelegate.requestedLocales;
                                if (localeList == null) {
                                    localeList = AppLocales.EMPTY;
                                }
                            }
                        }
                        // Only an empty list is filled, so locales the platform already holds win
                        // over stored ones.
                        if (localeList.list.locales.isEmpty()) {
                            String resourceForLanguageTag = LocaleStorage.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                // With no locale service nothing is written, yet the holder is
                                // still enabled below.
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleListCalls.forLanguageTags(resourceForLanguageTag));
                            }
                        }
                        // New state 1 enables the holder; flag 1 is DONT_KILL_APP, so the app
                        // keeps running.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }

                // Reached on every path, including devices below API 33 and an already enabled
                // holder.
                UiDelegate.localesSynced = true;
                break;
        }
    }
}
