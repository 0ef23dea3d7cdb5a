/*
 * Provides coroutine helpers for a data store. prepare loads the current data and version into
 * caller-supplied Ref holders, and falls back to a write when loading raises CorruptionException.
 * collect runs a transform on the current value and writes the result back only when it changed.
 * writeFile serializes data to a file and syncs it.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import com.google.android.gms.internal.measurement.g2_2
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class DataStoreCoroutine {
    /**
     * Results go out through the Ref holders rather than a return value. The catch covers both
     * reads, so the value written back is the caller's value if readData failed, or the freshly
     * read data if only the version read failed.
     */
    suspend fun prepare(
        defaultData: Ref.ObjectRef<Any?>,
        dataStore: DataStoreAccess,
        version: Ref.IntRef,
    ) {
        try {
            defaultData.element = dataStore.readData()
            version.element = (dataStore.versionSource().readVersion() as Number).toInt()
        } catch (e: CorruptionException) {
            // On a read failure, write back the data held so far and take the resulting version
            version.element = (dataStore.writeData(defaultData.element, true) as Number).toInt()
        }
    }

    suspend fun collect(
        dataStore: DataStoreAccess,
        context: CoroutineContext,
        function: suspend (Any?) -> Any?,
    ): Any? {
        // readState(true) yields the value together with the hash code recorded when it was read;
        // the transform then runs in the given context.
        val temp = dataStore.readState(true)
        var result = withContext(context) { function(temp.value) }

        // Compare with the hash code stored on read to detect in-place mutation of the data
        val hashCode = temp.value?.hashCode() ?: 0
        if (hashCode != temp.valueHashCode) {
            throw IllegalStateException(
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types.",
            )
        } else if (temp.value != result) {
            // The write is skipped when the result equals the old value by equals; result is
            // returned in both cases.
            dataStore.writeData(result, true)
        }
        return result
    }

    suspend fun writeFile(file: File, data: Any?) {
        try {
            FileOutputStream(file).use { stream ->
                Serializer.writeTo(data, OutputWrapper(stream))
                // Syncing the descriptor before use closes the stream makes the bytes durable by
                // the time writeFile returns.
                stream.fd.sync()
            }
        } catch (e: Exception) {
            // A FileNotFoundException is passed, with the parent directory path, to g2_2.K, and
            // its result is thrown; any other exception is rethrown unchanged.
            val exception = if (e is FileNotFoundException) g2_2.K(
                file.parent,
                e,
            ) else e
            throw exception
        }
    }
}
