// Stands in for androidx.sqlite.db.SupportSQLiteDatabase under its renamed name: wraps the framework database.
package b2;

import android.database.sqlite.SQLiteDatabase;

public class a_2 {
    public final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }
}
