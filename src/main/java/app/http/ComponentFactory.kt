/*
 * Builds a new object on each call, chosen by the integer kind. Kind 0 is an OkHttpClient with a
 * 20 s connect timeout, 15 s read and write timeouts and its own TLS setup. Kind 1 is a Gson, kind
 * 2 is a client with 3 s connect and read timeouts, and kind 4 or any unlisted value gives a
 * Compose string state holding "".
 */
package app.http

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt
import app.ssl.SslHostnameVerifier
import app.ssl.SslTrustManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class ComponentFactory(val kind: Int) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val builder = OkHttpClient.Builder()

                builder.connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)

                // If the TLS setup throws, the error is logged and the client is still built,
                // using OkHttp's default socket factory and hostname verifier.
                try {
                    val tm = SslTrustManager(1)
                    val sslContext = SSLContext.getInstance("TLS")
                    // A null key manager array means the context is set up without key managers of
                    // its own.
                    sslContext.init(null, arrayOf<TrustManager>(tm), SecureRandom())
                    builder.sslSocketFactory(sslContext.socketFactory, tm)
                    builder.hostnameVerifier(SslHostnameVerifier())
                } catch (e: Exception) {
                    Log.d("PAY_LOG", "refreshClient SSL 配置异常: ${e.message}")
                }

                builder.build()
            }
            1 -> {
                Gson()
            }

            2 -> {
                OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS).build()
            }
            3 -> {
                LocalSavedStateRegistryOwnerKt.a()
            }
            4 -> {
                mutableStateOf("")
            }
            else -> {
                mutableStateOf("")
            }
        }
    }
}
