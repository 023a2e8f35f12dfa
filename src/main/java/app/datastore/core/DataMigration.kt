package app.datastore.core

/**
 * Interface to migrate data to a new schema.
 *
 */
interface DataMigration<T> {
    /** Returns true if the data needs to be migrated, and false otherwise. */
    suspend fun shouldMigrate(currentData: T): Boolean

    /** Returns the migrated data. */
    suspend fun migrate(currentData: T): T

    /** Cleans up after data has successfully been migrated in this migration. */
    suspend fun cleanUp()
}
