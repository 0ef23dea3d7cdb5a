// Stands in for FrameworkSQLiteOpenHelper.OpenHelper under its renamed name: a framework
// SQLiteOpenHelper handing create/upgrade to the callback; b(writable) opens the database.
package c2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b2.a_2;
import b2.b_2;

public final class f_2 extends SQLiteOpenHelper {
    public final b_2 callback;

    public f_2(Context context, String name, b_2 callback) {
        super(context, name, null, callback.version);
        this.callback = callback;
    }

    public a_2 b(boolean writable) {
        return new a_2(writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new a_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new a_2(db), oldVersion, newVersion);
    }
}
