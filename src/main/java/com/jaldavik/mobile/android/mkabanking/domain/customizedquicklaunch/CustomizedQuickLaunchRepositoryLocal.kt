/*
 * Suspending local store for quick-launch items, read and replaced by the use cases.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch

interface CustomizedQuickLaunchRepositoryLocal {
    suspend fun deleteAll()
    suspend fun all(): List<CustomizedQuickLaunchItem>
    suspend fun save(item: CustomizedQuickLaunchItem)
}
