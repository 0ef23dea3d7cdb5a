// Stands in for androidx.room RoomDatabase.Builder under a renamed name, with the builder's settings as
// fields; build() hands them to the real builder.
package database;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseBuilder<T extends RoomDatabase> {
    public final List<RoomDatabase.Callback> callbacks = new ArrayList<>();
    public boolean requireMigration = true;
    public boolean allowDestructiveDowngrade;
    private final RoomDatabase.Builder<T> builder;

    DatabaseBuilder(RoomDatabase.Builder<T> builder) {
        this.builder = builder;
    }

    public T build() {
        for (RoomDatabase.Callback callback : callbacks) {
            builder.addCallback(callback);
        }
        if (!requireMigration) {
            builder.fallbackToDestructiveMigration(false);
        }
        if (allowDestructiveDowngrade) {
            builder.fallbackToDestructiveMigrationOnDowngrade(false);
        }
        return builder.build();
    }
}
