/*
 * Declares overloads that start an action for a URL from a FragmentActivity, optionally with a
 * title, a tracking event and an external-browser flag.
 */
package com.jaldavik.mobile.android.widgets.utils

import androidx.fragment.app.FragmentActivity

import com.jaldavik.mobile.android.base.tracking.TrackingEvent

interface IntentResolver {
    fun startAction(activity: FragmentActivity, url: String)
    fun startAction(activity: FragmentActivity, url: String, openExternalBrowser: Boolean)
    fun startAction(activity: FragmentActivity, url: String, trackingEvent: TrackingEvent?)
    fun startAction(
        activity: FragmentActivity,
        url: String,
        title: String,
        trackingEvent: TrackingEvent?,
    )

    fun startAction(
        activity: FragmentActivity,
        url: String,
        title: String,
        trackingEvent: TrackingEvent?,
        openExternalBrowser: Boolean
    )

    companion object {
        // Reading instance before register is called throws UninitializedPropertyAccessException;
        // each later register call replaces the earlier one.
        @JvmStatic
        lateinit var instance: IntentResolver

        @JvmStatic
        fun register(intentResolver: IntentResolver) {
            instance = intentResolver
        }
    }
}
