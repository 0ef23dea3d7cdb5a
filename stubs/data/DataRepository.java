// Stands in for an unidentified repository whose data source loads one value (body 4).
package data;

public final class DataRepository {
    public final Source dataSource;

    public DataRepository(Source dataSource) {
        this.dataSource = dataSource;
    }

    /** Loads the value */
    public interface Source {
        Object load(Object continuation);
    }
}
