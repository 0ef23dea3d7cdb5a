// Stands in for AppCompatDelegate.Api24Impl: hands on to LocaleList.
package delegate;

import android.os.LocaleList;

public final class LocaleListCalls {
    private LocaleListCalls() {}

    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
