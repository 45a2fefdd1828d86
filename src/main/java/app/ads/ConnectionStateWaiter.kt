/*
 * Suspends until the socket helper's connection state flow first emits CONNECTED, and returns that
 * state.
 */
package app.ads

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

private class ConnectionStateWaiter(
    private val repository: GroMoreAdManager
) {
    suspend fun await() =
        repository.socketHelper.connectionState.first {
            it == ConnectionState.CONNECTED
        }
}
