// Stands in for androidx.core.os.LocaleListPlatformWrapper: wraps a platform LocaleList.
package locale;

import android.os.LocaleList;

public final class PlatformLocales {
    public final LocaleList locales;

    public PlatformLocales(LocaleList locales) {
        this.locales = locales;
    }
}
