package com.jaldavik.mobile.android.nbfutilities.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Checks whether the active network offers a wifi or cellular connection.
 */
public fun Context.hasInternetConnection(): Boolean {
    // android provided connectivity manager
    val connectivityManager: ConnectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // we first need to query the active network
    val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
    // then we can extract all its capabilities to check what kind of connection this network has
    val activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        ?: return false
    // Only wifi and cellular count, so an ethernet-only active network returns false. Whether the
    // network is validated is not checked.
    return activeNetworkCapabilities.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
