// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback under its renamed name.
package b2;

public abstract class b_2 {
    public final int version;

    public b_2(int version) {
        this.version = version;
    }

    public abstract void onCreate(a_2 db);

    public abstract void onUpgrade(a_2 db, int oldVersion, int newVersion);
}
