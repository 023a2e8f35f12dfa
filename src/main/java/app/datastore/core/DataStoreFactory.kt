package app.datastore.core

import app.datastore.handlers.FileCorruptionHandler
import app.datastore.handlers.NoOpCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Data store factory that serves as the main entry point to creating a [DataStore] instance.
 */
object DataStoreFactory {
    /**
     * Factory method for producing a new instance of [DataStore] using the provided parameters.
     *
     * @param serializer defines the serialization format for your data.
     * @param corruptionHandler handler used when the file cannot be deserialized; a default
     * handler is used when this is null.
     * @param migrations Handles data migration. The migrations are run as the initialization task
     * of the store.
     * @param scope the coroutine scope given to the store
     * @param produceFile produces a function that should return the file that backs the new
     * DataStore.
     */
    fun <T> create(
        serializer: DataSerializer<T>,
        corruptionHandler: FileCorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> {
        // Without a handler, NoOpCorruptionHandler decides what a corrupt read does.
        val onCorrupt: CorruptionHandler<T> = corruptionHandler ?: NoOpCorruptionHandler()

        // All migrations run inside one init task, in list order; an empty list still adds that
        // task.
        val initTasksList = listOf(
            DataMigrationInitializer.getInitializer(migrations)
        )

        // Each call returns a new store instance bound to the file that produceFile returns.
        return SingleProcessDataStore(
            produceFile = produceFile,
            serializer = serializer,
            initTasks = initTasksList,
            onCorrupt = onCorrupt,
            scope = scope
        )
    }
}
