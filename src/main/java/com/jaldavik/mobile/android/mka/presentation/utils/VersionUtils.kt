/*
 * Reads the installed app's version name, strips marker text from it, and falls back to a default
 * when the name can't be read or ends up empty.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context
import android.content.pm.PackageManager
import app.strings.O

object VersionUtils {
    fun getVersionName(context: Context, defaultVersion: String = "1.0"): String {

        var versionName: String? = null
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            versionName = cleanupVersionName(versionName)
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        // Also covers a name that cleanup has reduced to an empty string.
        return if (versionName.isNullOrEmpty()) {
            defaultVersion
        } else versionName
    }

    private fun cleanupVersionName(versionName: String?): String? {
        if (versionName != null) {
            return versionName.run {
                replace(O.a(12835), "")
            }.run {
                replace("Debug", "")
            }.replace("\\[.*\\]".toRegex(), "")
                    .trim()
        }
        return null
    }
}
