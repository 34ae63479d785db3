/*
 * Builds a user-agent string from the app label, version name, version code, Android release and
 * API level, and ends it with a fixed marker. The getter recomputes the value on each read,
 * querying resources and the package manager every time.
 */
package com.jaldavik.mobile.android.mkabanking

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.jaldavik.mobile.android.mka.presentation.utils.VersionUtils
import com.jaldavik.mobile.android.nbfutilities.extensions.packageInfo
import com.jaldavik.mobile.android.nbfutilities.extensions.versionCode

class MkaUserAgent(private val context: Context, private val config: MkaBankingConfig) {

    val value: String
        get() {
            val appName = context.getString(R.string.app_name)
            val appVersionName = VersionUtils.getVersionName(
                context,
                config.identifiers.defaultVersion
            )
            // This looks up the app's own package, and only the version code is read from the
            // result.
            val packageInfo = context.packageManager.packageInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )

            val appVersionCode = packageInfo.versionCode().toString()
            // With app name Bank, version name 5.2, version code 310, Android 14 and API 34, this
            // yields Bank/5.2.310 (Android 14; API 34)/VERBOSE.
            return "$appName/$appVersionName.$appVersionCode (Android ${Build.VERSION.RELEASE}; API ${Build.VERSION.SDK_INT})/$VERBOSE"
        }

    companion object {
        const val VERBOSE = "VERBOSE"
    }
}
