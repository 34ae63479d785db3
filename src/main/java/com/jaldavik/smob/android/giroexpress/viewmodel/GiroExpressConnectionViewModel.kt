/*
 * Exposes whether the device is online as an observable Boolean. The first value and
 * testConnectionStatus come from a one-time hasInternetConnection check. Once enableMonitoring
 * registers the inner callback, each reported network is tracked in a set, so losing one network
 * reports offline only when no other network remains. disableMonitoring unregisters that same
 * callback instance, so it should follow enableMonitoring. It also empties the set.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.nbfutilities.extensions.hasInternetConnection

/**
 * The GiroExpressConnectionViewModel maintains the internal connection status and is used to check for online-availability.
 * Once monitoring is enabled it updates itself accordingly depending on the network status.
 */
class GiroExpressConnectionViewModel(private val application: Application) : AndroidViewModel(application) {

    // Create a LiveData with a Boolean
    private val _isConnected = MutableLiveData(application.hasInternetConnection())
    val isConnected: LiveData<Boolean> = _isConnected

    private val monitor = ConnectionStateMonitor()

    // Networks currently reported as available by the monitor.
    private val availableNetworks = mutableSetOf<Network>()

    fun testConnectionStatus() {
        // postValue is used so this can be called from any thread; the value reaches observers
        // later on the main thread.
        _isConnected.postValue(application.hasInternetConnection())
    }

    fun enableMonitoring() {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request with several transport types matches a network that has any one of them, so
        // Wi-Fi, cellular and ethernet all trigger the callback.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build(),
            monitor
        )
    }

    fun disableMonitoring() {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(monitor)
        // The set is cleared so that networks remembered from an earlier session cannot keep the
        // state online after monitoring is enabled again.
        synchronized(availableNetworks) { availableNetworks.clear() }
    }

    /**
     * Callbacks run off the main thread, so the shared set is always locked and LiveData is
     * updated through postValue.
     */
    private inner class ConnectionStateMonitor : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            synchronized(availableNetworks) { availableNetworks.add(network) }
            _isConnected.postValue(true)
        }

        override fun onLost(network: Network) {
            // For example, with Wi-Fi and cellular both available, losing Wi-Fi leaves cellular in
            // the set and posts true; losing cellular afterwards posts false.
            val anyLeft = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            _isConnected.postValue(anyLeft)
        }

        override fun onUnavailable() {
            // The state is set to offline without touching the tracked set.
            _isConnected.postValue(false)
        }
    }

}
