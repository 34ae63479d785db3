/*
 * Declares the build-specific hooks for routing selection and application setup, and holds the
 * debug menu shortcut id.
 */
package com.jaldavik.mobile.android.appcore

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.strings.NativeLibLoader
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig

interface BuildConfiguration {

    val routingProvider: (() -> AppConfig.RoutingConfig)?

    fun routingSelectionIntent(activity: Activity): Intent?

    fun setup(context: Application)

    /**
     * Holds the shortcut id of the debug menu shortcut.
     */
    companion object {
        // Runs when the companion object is first initialized.
        init {
            NativeLibLoader.ensureLoaded()
        }

        const val debugShortcutMenuId: String = "debugmenu"
    }
}
