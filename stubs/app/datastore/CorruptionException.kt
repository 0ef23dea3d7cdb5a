// Stands in for androidx.datastore.core.CorruptionException under a renamed name.
package app.datastore

import java.io.IOException

class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
