// Stands in for androidx.core.os.LocaleListCompat: EMPTY and the wrapped platform list.
package locale;

import android.os.LocaleList;

public final class AppLocales {
    public static final AppLocales EMPTY = new AppLocales(new PlatformLocales(LocaleList.getEmptyLocaleList()));

    public final PlatformLocales list;

    public AppLocales(PlatformLocales list) {
        this.list = list;
    }
}
