/*
 * Gathers the app name, app version, device maker, device model and Android release into one
 * object, and toString formats them as a user-agent string. The constructor is private, so
 * getDeviceInfo is the only way to create one.
 */
package de.zalvenex.library.api.network

import android.content.Context
import android.os.Build
import app.strings.O

@Suppress("MemberVisibilityCanBePrivate", "unused")
class UserAgentInfo private constructor(
    val appName: String,
    val appVersionName: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val androidVersion: String,
    val aalVersion: String,
) {
    companion object {
        @Suppress("DEPRECATION")
        fun getDeviceInfo(context: Context): UserAgentInfo {
            return UserAgentInfo(
                appName = getAppName(context),
                appVersionName = getVersionName(context),
                deviceManufacturer = Build.MANUFACTURER ?: "",
                deviceModel = Build.MODEL ?: "",
                androidVersion = Build.VERSION.RELEASE ?: "",
                aalVersion = "4.20.1"
            )
        }

        /**
         * A null versionName fails the `!!`, and like any other lookup error it yields an empty
         * string.
         */
        private fun getVersionName(context: Context): String =
            try {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionName!!
            } catch (exception: Exception) {
                ""
            }

        private fun getAppName(context: Context) =
            try {
                val stringId = context.applicationInfo.labelRes
                if (stringId == 0)
                    // A labelRes of 0 means there is no string resource, so the raw label is used.
                    // A null label or any exception falls back to O.a(12837).
                    context.applicationInfo?.nonLocalizedLabel
                else
                    context.getString(stringId)
            } catch (exception: Exception) {
                null
            }?.toString() ?: O.a(12837)
    }

    override fun toString(): String {
        // Produces appName/appVersionName, then the O.a(4225) text, then maker, model and release.
        return "${appName}/${appVersionName}" + O.a(4225) + "${deviceManufacturer} ${deviceModel}; Android ${androidVersion}) AndroidAAL/${aalVersion}"
    }
}
