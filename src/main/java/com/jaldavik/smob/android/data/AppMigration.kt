/*
 * Contract for migrating app data from one version code to another.
 */
package com.jaldavik.smob.android.data

import com.jaldavik.mobile.android.base.data.AppVersionInfo

interface AppMigration {

    fun migrate(from: AppVersionInfo.AppVersionCode, to: AppVersionInfo.AppVersionCode)
}
