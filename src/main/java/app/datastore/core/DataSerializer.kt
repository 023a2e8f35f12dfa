package app.datastore.core

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * readFrom signals unreadable bytes with DataStoreException; writeTo may throw any IOException.
 */
interface DataSerializer<T> {

    val defaultValue: T

    /**
     * Reads from the InputStream and converts the bytes to an typed object
     */
    @Throws(DataStoreException::class)
    suspend fun readFrom(input: InputStream): T

    /**
     * Converts the typed object to bytes and writes it to the OutputStream
     */
    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)
}
