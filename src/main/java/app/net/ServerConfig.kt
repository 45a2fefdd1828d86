package app.net

/**
 * The server address setting, read once at start: system property `tiku.api.url` is the API base
 * URL and `tiku.ws.url` the WebSocket URL. Without them the placeholder hosts stay in place.
 */
object ServerConfig {
    @JvmField val API_BASE_URL: String = System.getProperty("tiku.api.url") ?: "https://api.example/api/"
    @JvmField val WS_URL: String = System.getProperty("tiku.ws.url") ?: "wss://ws.main.example"
}
