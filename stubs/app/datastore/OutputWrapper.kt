// Stands in for DataStore core's UncloseableOutputStream under a renamed name: writes go to the
// stream; close() leaves it open for the caller's sync.
package app.datastore

import java.io.FileOutputStream
import java.io.OutputStream

class OutputWrapper(private val stream: FileOutputStream) : OutputStream() {
    override fun write(b: Int) = stream.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = stream.write(b, off, len)

    override fun close() {}
}
