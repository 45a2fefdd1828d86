/*
 * Forwards ConnectivityManager availability events to one of three sinks chosen by kind; the
 * single target field must hold the object type that the chosen kind casts to.
 */
package app.compose.dispatch

import android.net.ConnectivityManager
import android.net.Network

import com.zq.zqbao.service.WebSocketService

import android.os.Handler
import android.os.Looper
import app.support.AppLog

import kotlinx.coroutines.channels.ProducerScope

// kind 0 reports into a producer scope, 1 logs the change on the main thread, others notify the
// WebSocket service.
internal class NetworkStateCallback(
    private val target: Any,
    private val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * kind 0 uses trySend, which never suspends the connectivity callback thread; if the channel
     * is closed or its buffer is full, the value is not delivered and no exception is raised.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (target as ProducerScope<Boolean>).let { scope ->
                scope.trySend(true)
            }

            1 -> Handler(Looper.getMainLooper()).post { AppLog.d("网络状态变化: available=true") }

            else -> {
                // Other kinds ask the WebSocket service to recheck its connection, passing the
                // reason string "network_available" and false.
                val isRunning = WebSocketService.isRunning
                (target as WebSocketService).checkConnection(
                    "network_available",
                    false
                )
            }
        }
    }

    /**
     * A lost network reaches only kinds 0 and 1; the WebSocket service is not notified when
     * connectivity goes away.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> (target as ProducerScope<Boolean>).let { scope ->
                scope.trySend(false)
            }

            1 -> Handler(Looper.getMainLooper()).post { AppLog.d("网络状态变化: available=false") }
            else -> {}
        }
    }
}
