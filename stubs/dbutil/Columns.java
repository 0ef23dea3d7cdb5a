// Stands in for androidx.room.util SQLiteStatementUtil.getColumnIndexOrThrow under a renamed name.
package dbutil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class Columns {
    private Columns() {}

    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
