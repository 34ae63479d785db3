package com.jaldavik.mobile.android.hybridbanking.widget

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.RenderEffect
import android.graphics.Shader
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jaldavik.mobile.android.base.PermissionHelper
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.lib.MathUtils
import com.jaldavik.mobile.android.base.widgets.WidgetData
import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.filialfinder.POIDetailActivityV2
import com.jaldavik.mobile.android.filialfinder.RequestPOIServiceV2
import com.jaldavik.mobile.android.filialfinder.fragments.POIBaseFragment
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.FindStoresAndAtmWidgetBinding
import com.jaldavik.mobile.android.widgets.Widget
import kotlinx.coroutines.launch

class FindStoresAndAtmWidget (
    private val fragment: Fragment,
    private var mRequestPOIService: RequestPOIServiceV2,
    private val activity: Activity
) :
    Widget<WidgetData>(), OnMapReadyCallback,
    PermissionHelper.PermissionCallback {
    private lateinit var binding: FindStoresAndAtmWidgetBinding

    private var myLocation: Location? = null
    private var fiFiObjects: List<FiFiObject>? = null
    private var fifiStoreObject: FiFiObject? = null
    private var fifiAtmObject: FiFiObject? = null

    override fun getView(inflater: LayoutInflater, parent: ViewGroup?): View? {

        binding =
            FindStoresAndAtmWidgetBinding.inflate(inflater, parent, false)

        // Tied to the fragment's view lifecycle, so the launch is cancelled once that view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            onData()
        }

        return binding.root
    }


    private fun onData() {
        binding.root.visibility = View.VISIBLE

        // Create the map
        binding.map.onCreate(null)
        // Must run before getMapAsync, since onMapReady reads mMapInitLatitude and
        // mMapInitLongitude for the first camera position.
        loadMapInitPosition()
        binding.map.getMapAsync(this)

        binding.storeLayout.setOnClickListener {
            // Before the first results arrive the object is null, and null is put into the bundle.
            callObjectDetailFragment(fifiStoreObject)
        }
        binding.atmLayout.setOnClickListener {
            callObjectDetailFragment(fifiAtmObject)
        }
    }

    private fun callObjectDetailFragment(fiFiObject: FiFiObject?) {
        val filialfinderContainer = Bundle()
        filialfinderContainer.putSerializable("fifiobject", fiFiObject)
        val intent = Intent(activity, POIDetailActivityV2::class.java)
            .putExtra("data", filialfinderContainer)
        activity.startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.find_stores_and_atm_widget
    }

    private var mMapInitLatitude = 0.0
    private var mMapInitLongitude = 0.0

    /**
     * The GoogleMap object. Is set in onMapReady().
     */
    private lateinit var mMap: GoogleMap

    /**
     * The markers currently shown in the GoogleMap
     */
    private val markers = mutableListOf<Marker>()

    /**
     * The padding for the points represented as markers on the GoogleMap
     */
    private val mapMarkerPadding = 100

    /**
     * Configures the map once it is ready and requests the location permission.
     *
     * @see OnMapReadyCallback
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap // Keep a reference for the GoogleMap
        mMap.uiSettings.apply {
            // The map is a static preview; a tap anywhere opens MapActivityV2 through the map
            // click listener.
            setAllGesturesEnabled(false)
            isZoomGesturesEnabled = false
        }
        // Configure the map
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mMapInitLatitude, mMapInitLongitude), 10f))
        mMap.setLocationSource(mRequestPOIService)
        // Returning true consumes marker taps, so the map does not run its default marker
        // behaviour.
        mMap.setOnMarkerClickListener { true }

        // Requested only after mMap is assigned, because a granted permission binds the service
        // whose results reach updateWidget, which needs mMap.
        requestLocationPermission()

        mMap.setOnMapClickListener {
            val intent = Intent(activity, MapActivityV2::class.java)
            activity.startActivity(intent)
        }
    }

    private fun requestLocationPermission() {
        SFApplication.getInstance().permissionHelper.executeAfterPermissions(
            activity,
            this,
            0,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionHelper.BlockMode.NEVER_BLOCK)
    }

    private fun loadMapInitPosition() {
        val preferences = activity.applicationContext.getSharedPreferences("SparkasseFilialFinder", Context.MODE_PRIVATE)
        mMapInitLatitude =
            preferences.getString("latitude", "51.215494")!!
                .toDouble()
        mMapInitLongitude =
            preferences.getString("longitude", "10.266440")!!
                .toDouble()
    }

    /**
     * Shows the own location and the nearest store and ATM as markers
     * on the GoogleMap and in the texts of the widget.
     *
     * If neither a store nor an ATM is known, the error layout is shown.
     */
    private fun updateWidget() {
        // Remove all markers
        markers.forEach { it.remove() }
        markers.clear()

        // This zoom is replaced by the bounds update below whenever markers exist; it only centres
        // on the own location first.
        myLocation?.let {
            mMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.latitude, it.longitude),
                    10f
                )
            )
            markers.add(mMap.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)))!!)
        }


        fifiStoreObject?.let {
            binding.storeLayout.visibility = View.VISIBLE
            binding.storeText.text = binding.root.context.getString(R.string.find_stores_and_atm_widget_next_store, MathUtils.formatDistance(it.distance))
            addMarker(it)
        }

        fifiAtmObject?.let {
            binding.atmLayout.visibility = View.VISIBLE
            binding.atmText.text = binding.root.context.getString(R.string.find_stores_and_atm_widget_next_atm, MathUtils.formatDistance(it.distance))
            addMarker(it)
        }

        // Calculate and adjust the bounds for the newly created markers
        if (markers.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            markers.forEach {
                boundsBuilder.include(it.position)
            }
            val bounds = boundsBuilder.build()

            // Move the camera so that all markers are visible on the GoogleMap
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapMarkerPadding))
        }

        // The error layout is shown only when neither a store nor an ATM has ever been found.
        if (fifiStoreObject == null && fifiAtmObject == null) {
            binding.errorLayout.visibility = View.VISIBLE
            binding.atmLayout.visibility = View.GONE
            binding.storeLayout.visibility = View.GONE
        }
    }

    override fun runPermissionAction(
        requestCode: Int,
        action: PermissionHelper.PermissionCallback.Action?
    ) {
        // The request code must match the 0 passed in requestLocationPermission; any other code, a
        // null action or a denial takes the error branch.
        if (requestCode == 0 && action === PermissionHelper.PermissionCallback.Action.ALLOW) {
            onLocationPermissionAllowed()
            binding.errorLayout.visibility = View.GONE
            binding.mapErrorText.visibility = View.GONE
            // RenderEffect exists only from Android 12 (API 31), so older versions dim the map
            // with alpha instead; this branch undoes whichever was applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  {
                binding.map.setRenderEffect(null)
            } else {
                binding.map.alpha = 1f
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  {
                binding.map.setRenderEffect(
                    RenderEffect.createBlurEffect(
                        30f,
                        30f,
                        Shader.TileMode.DECAL
                    )
                )
            } else {
                binding.map.alpha = 0.2f
            }

            binding.mapErrorText.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.VISIBLE
            binding.errorLayout.setOnClickListener {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    /**
     * The dashboard builds new widgets for each new view, so this one is released with its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        serviceConnection?.let {
            mRequestPOIService.unregisterFromLocationUpdates()
            mRequestPOIService.setHandlerNewPOIsList(null)
            activity.unbindService(it)
        }
        serviceConnection = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    /**
     * Content comes from the bound service, not from WidgetData.
     */
    override fun onData(data: WidgetData?) {
    }

    /**
     * Adds the [FiFiObject] as a map marker on the [GoogleMap].
     * The marker icon is taken from [POIBaseFragment.getBitmapDescriptor].
     *
     * @param fiFiObject The [FiFiObject] for which markers should be added
     */
    private fun addMarker(fiFiObject: FiFiObject) {
        markers.add(mMap.addMarker(MarkerOptions()
            .position(LatLng(fiFiObject.latitude.toDouble(), fiFiObject.longitude.toDouble()))
            .icon(POIBaseFragment.getBitmapDescriptor(R.drawable.nbf_ic_location_pin, binding.root.context)))!!)
    }

    /**
     * Bind the Service and start the location request process
     */
    private fun onLocationPermissionAllowed() {
        val requestPOIServiceIntent = Intent(activity, RequestPOIServiceV2::class.java)
        val connection = serviceConnection ?: RequestPOIServiceConnection()
        serviceConnection = connection
        // Each granted permission result binds with the same connection; BIND_AUTO_CREATE starts
        // the service if it is not running.
        activity.bindService(requestPOIServiceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    private var serviceConnection: RequestPOIServiceConnection? = null

    /**
     * The service connection which is needed for [RequestPOIServiceV2].
     * A [NewPOIsReceivedHandler] is added as callback for new incoming
     * points from the service.
     */
    inner class RequestPOIServiceConnection : ServiceConnection {
        /**
         * Keeps the bound service, registers for location updates,
         * adds a callback handler for new results from the service
         * and requests the points for the current location.
         *
         * @param name    ComponentName
         * @param iBinder IBinder
         *
         * @see ServiceConnection
         */
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            val service = iBinder as RequestPOIServiceV2.LocalBinder
            mRequestPOIService = service.service
            mRequestPOIService.registerForLocationUpdates(false)
            mRequestPOIService.setHandlerNewPOIsList(NewPOIsReceivedHandler())
            // The first request uses the location the service already holds; later results arrive
            // through NewPOIsReceivedHandler on the main looper.
            mRequestPOIService.requestPOIs(mRequestPOIService.location, false, false)
        }

        /**
         * Nothing to do when the service is disconnected.
         *
         * @param name ComponentName
         *
         * @see ServiceConnection
         */
        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * The callback in case new [FiFiObject]'s are returned by the [RequestPOIServiceV2]
     */
    inner class NewPOIsReceivedHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // msg.what is used as the ordinal of ResultState, so the service must send an index
            // inside values(); any other value throws here.
            val state = RequestPOIServiceV2.ResultState.values()[msg.what]
            if (state == RequestPOIServiceV2.ResultState.OKAY) {

                // Null when the message carries no "mylocation" entry; updateWidget then skips the
                // own-location marker and camera step.
                myLocation = msg.data.getParcelable("mylocation")

                fiFiObjects = mRequestPOIService.fiFiObjects

                // Group id "7" marks ATMs, all other objects are stores
                if (fiFiObjects != null) {
                    // minByOrNull gives null when no object of that kind is in the list, and the
                    // elvis then keeps the previously found object, so an empty result never
                    // clears a shown store or ATM. Distances are compared after toInt, so
                    // fractions are dropped and on a tie the first object in the list wins.
                    fifiAtmObject = fiFiObjects!!.filter { it.type.groupId == "7" }.minByOrNull { it.distance.toInt() } ?: this@FindStoresAndAtmWidget.fifiAtmObject
                    fifiStoreObject = fiFiObjects!!.filter { it.type.groupId != "7" }.minByOrNull { it.distance.toInt() } ?: this@FindStoresAndAtmWidget.fifiStoreObject
                }

                updateWidget()
            }
        }
    }
}
