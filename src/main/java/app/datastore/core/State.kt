package app.datastore.core

/** Base of the store's states. */
internal sealed class State<T>
