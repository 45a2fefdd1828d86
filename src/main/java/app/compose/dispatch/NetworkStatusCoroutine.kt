/*
 * Producer body that sends true or false as networks with internet capability appear or are lost,
 * seeded with a value for the current active network. It unregisters its callback once the channel
 * closes.
 */
package app.compose.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class NetworkStatusCoroutine(
    private val context: Context
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = NetworkStateCallback(scope, 0)
        
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        
        // The callback is registered before the snapshot below is taken, so a change that happens
        // right after the snapshot still reaches the channel.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connManager.activeNetwork
        val currentCapabilities = currentNetwork?.let { connManager.getNetworkCapabilities(it) }
        // The initial value also requires NET_CAPABILITY_VALIDATED, so a connected but unvalidated
        // network starts as false, as does having no active network or no capabilities.
        scope.trySend(
            currentCapabilities != null &&
                currentCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                currentCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        )

        // Suspends until the collector cancels or the channel closes, then unregisters, so the
        // callback does not stay registered after the producer ends.
        scope.awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
