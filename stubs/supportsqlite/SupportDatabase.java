// Stands in for androidx.sqlite.db SupportSQLiteDatabase under a renamed name.
package supportsqlite;

public interface SupportDatabase {
}
