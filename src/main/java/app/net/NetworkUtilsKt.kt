/*
 * Reports whether the device has a usable connection. On API 24 and later, the active network's
 * capabilities must list a Wi-Fi, cellular or Ethernet transport, so other transports count as
 * offline. Older versions fall back to the connected flag of the active NetworkInfo.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun isNetworkAvailable(context: Context): Boolean {
    val systemService = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val network = systemService.activeNetwork
        // With no active network, the capabilities lookup yields null, and the function returns
        // false.
        val capabilities = systemService.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        val info = systemService.activeNetworkInfo
        return info?.isConnected == true
    }
}
