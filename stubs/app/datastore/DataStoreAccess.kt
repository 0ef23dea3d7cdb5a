// Stands in for DataStore core's DataStoreImpl as DataStoreCoroutine (its readAndInit /
// transformAndWrite / writeData copy) reads it under a renamed name: the stored data, its version,
// the write that returns the new version and the cached state. Kept in memory.
package app.datastore

class DataStoreAccess(private var data: Any?) {
    private var version = 0

    /** The cached data and the hash code it had when it was read. */
    class State(val value: Any?, val valueHashCode: Int)

    class VersionSource(private val owner: DataStoreAccess) {
        fun readVersion(): Any = owner.version
    }

    fun readData(): Any? = data

    fun versionSource() = VersionSource(this)

    fun writeData(newData: Any?, updateCache: Boolean): Any {
        data = newData
        return ++version
    }

    fun readState(requireLock: Boolean) = State(data, data?.hashCode() ?: 0)
}
