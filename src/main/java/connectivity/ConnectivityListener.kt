package connectivity

/**
 * Told when the device gets a network connection.
 */
interface ConnectivityListener {
    fun refreshPresenter()
}
