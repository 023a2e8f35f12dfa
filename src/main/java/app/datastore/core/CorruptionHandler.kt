/*
 * Turns a DataStoreException into a replacement value of type T, suspending while it does so.
 */
package app.datastore.core

interface CorruptionHandler<T> {

    suspend fun handleCorruption(ex: DataStoreException) : T
}
