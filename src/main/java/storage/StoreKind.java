package storage;

/**
 * Kinds of {@link KeyValueStore}. The app has one: the persistent preferences file.
 */
public enum StoreKind {
    PERSISTENT
}
