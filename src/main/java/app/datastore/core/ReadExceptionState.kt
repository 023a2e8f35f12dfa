/*
 * A State variant that holds the Throwable it was built with.
 */
package app.datastore.core

internal class ReadExceptionState<T>(val readException: Throwable) : State<T>()
