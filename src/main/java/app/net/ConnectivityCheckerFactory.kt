/*
 * Builds a NetworkChecker from a context, falling back to NetworkCheckers.DEFAULT when the
 * connectivity service is missing, the network-state permission is not granted, or creating the
 * manager-backed checker throws.
 */
package app.net

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

object ConnectivityCheckerFactory : Function1<Context, NetworkChecker> {
    override fun invoke(context: Context): NetworkChecker {
        val applicationContext = context.applicationContext
        val connectivityManager = ContextCompat.getSystemService(applicationContext, ConnectivityManager::class.java)
        val fallback = NetworkCheckers.DEFAULT
        if (connectivityManager == null || ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            return fallback
        }
        // Any exception from the constructor is turned into the fallback.
        return try {
            ManagerNetworkChecker(connectivityManager)
        } catch (e: Exception) {
            fallback
        }
    }
}
