// Stands in for DataStore FileStorage's canonical path holder under a renamed name.
package app.datastore;

public final class CanonicalPath {
    public final String path;

    public CanonicalPath(String path) {
        this.path = path;
    }
}
