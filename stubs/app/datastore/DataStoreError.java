// Stands in for DataStore core Final(error) state under a renamed name.
package app.datastore;

public final class DataStoreError {
    public final Throwable error;

    public DataStoreError(Throwable error) {
        this.error = error;
    }
}
