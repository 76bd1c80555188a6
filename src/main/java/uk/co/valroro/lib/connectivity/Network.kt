/*
 * Reports whether the active network offers internet access, through the injected Application or
 * through any Context passed to the companion function.
 */
package uk.co.valroro.lib.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/** Whether the device currently has an internet connection. */
class Network @Inject constructor(private val application: Application) {

    fun isConnected(): Boolean = isConnected(application)

    companion object {
        fun isConnected(context: Context): Boolean {
            // Returns false when the connectivity service is missing, there is no active network,
            // or its capabilities are unknown; only then is the internet capability checked.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
