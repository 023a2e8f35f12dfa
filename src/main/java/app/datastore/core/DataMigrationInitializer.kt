package app.datastore.core

/** Responsible for performing a migration. */
internal class DataMigrationInitializer<T> {

    companion object {

        private suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>,
            api: DataUpdater<T>,
        ) {
            // Clean-ups are only collected during the update and run after it returns, so an
            // update that throws runs none.
            val cleanUps = mutableListOf<suspend () -> Unit>()

            // Run the migrations in an update block.
            api.update { cur: T ->
                migrations.fold(cur) { acc, migration ->
                    if (migration.shouldMigrate(acc)) {
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(acc)
                    } else {
                        acc
                    }
                }
            }

            // If the update succeeded without throwing an exception, clean up.
            var cleanUpFailure: Throwable? = null

            // Every clean-up runs even if an earlier one threw.
            cleanUps.forEach { cleanUp ->
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = exception
                    } else {
                        cleanUpFailure!!.addSuppressed(exception)
                    }
                }
            }

            // Rethrow the first clean-up failure with the later ones suppressed.
            cleanUpFailure?.let { throw it }
        }

        /**
         * Returns a suspending function that runs the given migrations.
         */
        fun <T> getInitializer(migrations: List<DataMigration<T>>): suspend (DataUpdater<T>) -> Unit {
            return { api: DataUpdater<T> -> runMigrations(migrations, api) }
        }
    }
}
