// Stands in for androidx.appcompat.app.AppCompatDelegate's static locale state (private there).
package delegate;

import androidx.collection.ArraySet;

import locale.AppLocales;

import java.lang.ref.WeakReference;

public abstract class UiDelegate {
    public static final ArraySet<WeakReference<UiDelegate>> activeDelegates = new ArraySet<>();
    public static AppLocales requestedLocales = null;
    public static boolean localesSynced = false;
}
