package com.jaldavik.mobile.android.base.lib

import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.FragmentActivity

/**
 * get the FragmentActivity from a given Context, or null, if the Context does not provide a FragmentActivity
 */
fun Context.getFragmentActivity(): FragmentActivity? {
    var innerContext = this

    // Unwraps nested ContextWrappers; returns null once a non-wrapper base context is reached
    // without finding an activity.
    while (innerContext is ContextWrapper) {
        if (innerContext is FragmentActivity) return innerContext
        innerContext = innerContext.baseContext
    }

    return null
}
