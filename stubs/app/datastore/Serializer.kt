// Stands in for the DataStore serializer DataStoreCoroutine writes with, under a renamed name:
// writeTo writes the value's text (UTF-8) to the output.
package app.datastore

import java.io.OutputStream

object Serializer {
    fun writeTo(data: Any?, output: OutputStream) {
        output.write(data.toString().toByteArray())
    }
}
