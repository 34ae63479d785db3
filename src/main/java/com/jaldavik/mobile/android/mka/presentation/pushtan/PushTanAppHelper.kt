/*
 * Finds and launches a separate app named by the package name and minimum version code given at
 * construction, through the application context's PackageManager.
 */
package com.jaldavik.mobile.android.mka.presentation.pushtan

import android.content.Context
import android.content.pm.PackageManager

class PushTanAppHelper(
    private val pushTanAppPackageName: String,
    private val pushTanAppMinVersionCode: Int
) {

    /**
     * Returns true only after launching: the package must exist, its version must be at least the
     * minimum, alreadyStarted must be false and a launch intent must exist; e.g. a minimum of 5
     * with 4 installed gives false.
     */
    fun startPushTanApp(
        context: Context,
        alreadyStarted: Boolean
    ): Boolean {
        try {
            val packageManager = context.applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(pushTanAppPackageName, 0)
            val versionCode = packageInfo.versionCode
            if (versionCode >= pushTanAppMinVersionCode) {
                if (alreadyStarted) return false
                val launchIntent = packageManager.getLaunchIntentForPackage(pushTanAppPackageName)
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return false
    }

    /**
     * Checks only that the package exists, not its version; any exception counts as not installed.
     */
    fun isPushTanAppInstalled(ctx: Context): Boolean = try {
        val packageManager: PackageManager = ctx.applicationContext.packageManager
        packageManager.getPackageInfo(pushTanAppPackageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}
