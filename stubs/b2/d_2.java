// Stands in for androidx.sqlite.db.SupportSQLiteOpenHelper under its renamed name: Z = getWritableDatabase.
package b2;

import java.io.Closeable;

public interface d_2 extends Closeable {
    a_2 Z();

    @Override
    void close();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
