/*
 * Builds a compact product version string from the installed app's versionName: the leading
 * major.minor.micro numbers are extracted, major and minor are left-padded to two digits, and the
 * three parts are concatenated. A versionName that does not start with that pattern throws
 * IllegalArgumentException.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context

import java.util.regex.Pattern

object HbciProductVersionFactory {

    fun createHbciProductVersion(context: Context): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)!!

        val appVersionName: String = packageInfo.versionName
        val pattern = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)")
        val matcher = pattern.matcher(appVersionName)
        if (!matcher.find()) {
            throw IllegalArgumentException("Version must be in form <major>.<minor>.<micro><qualifier>".toString())
        }
        if (matcher.groupCount() != 3) {
            throw IllegalArgumentException("Version must be in form <major>.<minor>.<micro><qualifier>")
        }
        val major = matcher.group(1)
        val minor = matcher.group(2)
        val micro = matcher.group(3)

        // E.g. "1.2.3" gives "01023" and "12.3.45-rc" gives "120345"; micro is never padded.
        return (if (major != null && major.length == 1) "0$major" else major) +
                (if (minor != null && minor.length == 1) "0$minor" else minor) +
                micro
    }
}
