// Stands in for androidx.datastore.core Storage under a renamed name.
package app.datastore;

public interface Storage {
    void close();
}
