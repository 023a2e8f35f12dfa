/*
 * An IOException subtype that carries a message and an optional cause.
 */
package app.datastore.core

import java.io.IOException

class DataStoreException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause)
