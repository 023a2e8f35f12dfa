package app.datastore.core

/**
 * This is what the migration initializer receives to write the migrated value.
 */
interface DataUpdater<T> {

    /**
     * Updates the data.
     * @param transform Given the current data, produces the new value to write.
     */
    suspend fun update(transform: suspend (t: T) -> T): T
}
