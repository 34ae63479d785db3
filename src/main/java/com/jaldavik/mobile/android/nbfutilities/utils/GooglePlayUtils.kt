package com.jaldavik.mobile.android.nbfutilities.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.GoogleApiAvailability

/** Play services' state on the device and the app's page in the Play Store. */
object GooglePlayUtils {

    private const val PLAY_SERVICES_ERROR_REQUEST = 9000

    /** `ConnectionResult.SUCCESS` when Play services are there and usable, else the reason. */
    @JvmStatic
    fun getPlayServicesStatus(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    /** Shows Play services' own dialog for that state (to install or update them). */
    @JvmStatic
    fun showPlayServicesErrorDialog(activity: Activity, status: Int) {
        GoogleApiAvailability.getInstance().getErrorDialog(activity, status, PLAY_SERVICES_ERROR_REQUEST)?.show()
    }

    /** Opens the app's page in the Play Store app, or in the browser without it. */
    @JvmStatic
    fun openPlaystore(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
