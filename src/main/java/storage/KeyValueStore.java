package storage;

/**
 * A persistent store of string values; {@link device.identity.PreferenceStore} is the app's one.
 */
public interface KeyValueStore {
}
