// Stands in for sqlite-framework's FrameworkSQLiteDatabase reflection holder: the lazy hidden
// SQLiteDatabase.getThreadSession method, null where the platform has none.
package db.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.measurement.F1_2;

import java.lang.reflect.Method;

public final class SqliteReflection {
    public static final Object threadSessionMethod = F1_2.r(() -> {
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            method.setAccessible(true);
            return method;
        } catch (Throwable ignored) {
            return null;
        }
    });

    private SqliteReflection() {}
}
