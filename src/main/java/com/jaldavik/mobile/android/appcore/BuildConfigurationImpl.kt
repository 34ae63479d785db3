/*
 * Supplies a build configuration with no routing provider and no routing selection intent. Its
 * setup removes the dynamic debug menu shortcut, so that shortcut is absent once setup has run.
 */
package com.jaldavik.mobile.android.appcore

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.core.content.pm.ShortcutManagerCompat
import app.strings.NativeLibLoader

object BuildConfigurationImpl : BuildConfiguration {
    init {
        NativeLibLoader.ensureLoaded()
    }

    override val routingProvider = null

    override fun setup(context: Application) {
        ShortcutManagerCompat.removeDynamicShortcuts(
            context,
            listOf(BuildConfiguration.debugShortcutMenuId)
        )
    }

    override fun routingSelectionIntent(activity: Activity): Intent? = null
}
