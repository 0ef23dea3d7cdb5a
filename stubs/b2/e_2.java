// Stands in for androidx.sqlite.db.SupportSQLiteProgram under its renamed name: L bindLong, R bindBlob,
// p bindString, t bindDouble (value first), y bindNull.
package b2;

import java.io.Closeable;

public interface e_2 extends Closeable {
    void L(int index, long value);

    void R(int index, byte[] value);

    void p(int index, String value);

    void t(double value, int index);

    void y(int index);

    @Override
    void close();
}
