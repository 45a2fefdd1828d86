/*
 * Builds a User-Agent string from the default WebView or http.agent value and caches the first
 * result in a volatile field for later calls; also reads the app's version name.
 */
package app.compose.dispatch

import android.content.Context
import android.webkit.WebSettings

object UserAgents {
    @Volatile private var cachedUserAgent: String? = null

    private val ANDROID_VERSION_REGEX = Regex("Android\\s+([0-9._]+)")
    private val BUILD_REGEX = Regex(";\\s*([^;()]+?)\\s+Build/([^\\s;()]+)")

    /**
     * A failed package lookup or a null versionName yields "1.0".
     */
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0"
        } catch (_: Exception) {
            "1.0"
        }
    }

    fun getUserAgent(context: Context): String {
        cachedUserAgent?.let { return it }
        // Falls back from the WebView default to the http.agent property and then to the literal
        // "Android", skipping blank values at each step.
        val systemUserAgent = runCatching {
            WebSettings.getDefaultUserAgent(context.applicationContext)
        }.getOrNull()?.trim()?.takeIf { it.isNotEmpty() }
            ?: System.getProperty("http.agent")?.trim()?.takeIf { it.isNotEmpty() }
            ?: "Android"

        var normalizedUserAgent = systemUserAgent
        if (normalizedUserAgent.isNotEmpty()) {
            // When the source holds an Android version, a model and a Build id, they are rebuilt
            // into a fixed template: "(Linux; Android 11; XY-1 Build/ABC.123; wv)" gives
            // "Mozilla/5.0 (Linux; Android 11; XY-1 Build/ABC.123) AppleWebKit/537.36 …", dropping
            // wv. If any part is missing, the source string is kept, so the plain "Android"
            // fallback stays unchanged.
            val androidVersion = ANDROID_VERSION_REGEX.find(normalizedUserAgent)
                ?.groups
                ?.get(1)
                ?.value
                ?.trim()
                .orEmpty()
            val buildMatch = BUILD_REGEX.find(normalizedUserAgent)
            val deviceModel = buildMatch?.groups?.get(1)?.value?.trim().orEmpty()
            val buildNumber = buildMatch?.groups?.get(2)?.value?.trim().orEmpty()
            if (androidVersion.isNotEmpty() && deviceModel.isNotEmpty() && buildNumber.isNotEmpty()) {
                normalizedUserAgent =
                    "Mozilla/5.0 (Linux; Android $androidVersion; $deviceModel Build/$buildNumber) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome Mobile Safari/537.36"
            }
        }

        cachedUserAgent = normalizedUserAgent
        return normalizedUserAgent
    }
}
