package app.datastore.core

/**
 * State holding the final exception of the DataStore.
 */
internal class FinalExceptionState<T>(val finalException: Throwable) : State<T>()
