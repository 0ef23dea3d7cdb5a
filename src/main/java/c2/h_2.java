/*
 * Adapts an SQLiteProgram to b2.e_2: each method binds one value at a 1-based parameter index, and
 * close closes the program.
 */
package c2;

import android.database.sqlite.SQLiteProgram;

import p6.j;

public class h_2 implements b2.e_2 {

    public final SQLiteProgram r;

    public h_2(SQLiteProgram delegate) {
        j.e(delegate, "delegate");
        this.r = delegate;
    }

    @Override
    public final void L(int i, long l) {
        this.r.bindLong(i, l);
    }

    @Override
    public final void R(int i, byte[] bs) {
        this.r.bindBlob(i, bs);
    }

    @Override
    public final void close() {
        this.r.close();
    }

    @Override
    public final void p(int i, String value) {
        j.e(value, "value");
        this.r.bindString(i, value);
    }

    /**
     * Takes the value first and the index second, the reverse order of the other bind methods.
     */
    @Override
    public final void t(double d, int i) {
        this.r.bindDouble(i, d);
    }

    @Override
    public final void y(int i) {
        this.r.bindNull(i);
    }
}
