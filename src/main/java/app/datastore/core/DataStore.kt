/*
 * Exposes stored values as a Flow and accepts a suspending transform through update.
 */
package app.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {

    val data: Flow<T>

    suspend fun update(transform: suspend (t: T) -> T): T
}
