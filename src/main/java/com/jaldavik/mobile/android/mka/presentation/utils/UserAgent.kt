/*
 * Builds an identifying string once at construction, joining a fixed prefix, the app name, the
 * cleaned version name and the version code with hyphens, e.g. "SFGAPP-Name-2.3-45".
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes

class UserAgent(context: Context, @StringRes appNameRes: Int) {
    val userAgentInfo: String

    init {
        userAgentInfo = "SFGAPP" +
                "-" + context.getString(appNameRes) +
                "-" + VersionUtils.getVersionName(context) +
                "-" + context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
    }
}
