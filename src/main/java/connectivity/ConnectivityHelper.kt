/*
 * Registers one callback for the default network in start and removes it in stop, so the two calls
 * must come in pairs. Each time a network becomes available, the callback posts refreshPresenter
 * to the main looper, because the system calls back off the main thread.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Tells [listener], on the main thread, each time a network becomes available between [start]
 * and [stop].
 */
class ConnectivityHelper(context: Context, private val listener: ConnectivityListener) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { listener.refreshPresenter() }
        }
    }

    fun start() {
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    fun stop() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
