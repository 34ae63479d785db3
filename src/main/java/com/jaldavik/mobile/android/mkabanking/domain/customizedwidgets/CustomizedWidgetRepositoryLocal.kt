/*
 * Suspending local store for widgets, read and replaced by the widget use cases.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets

interface CustomizedWidgetRepositoryLocal {
    suspend fun deleteAll()
    suspend fun all(): List<CustomizedWidget>
    suspend fun save(item: CustomizedWidget)
}
