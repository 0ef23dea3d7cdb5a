/*
 * b runs the held SQLiteStatement via executeUpdateDelete and returns the number of affected rows.
 */
package c2;

import android.database.sqlite.SQLiteStatement;

public final class i extends h_2 implements b2.e_2 {

    public final SQLiteStatement s;

    public i(SQLiteStatement s) {
        super(s);
        this.s = s;
    }

    public final int b() {
        return this.s.executeUpdateDelete();
    }
}
