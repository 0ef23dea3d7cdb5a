// Stands in for appcompat's AppLocalesStorageHelper.readLocales: the language tags stored in the
// app's locales record file, or "" when there is none.
package storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class LocaleStorage {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleStorage() {}

    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
