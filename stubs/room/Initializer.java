// Stands in for Room's open delegate holder under a renamed name: the opened database.
package room;

import supportsqlite.SupportDatabase;

public final class Initializer {
    public SupportDatabase database;
}
