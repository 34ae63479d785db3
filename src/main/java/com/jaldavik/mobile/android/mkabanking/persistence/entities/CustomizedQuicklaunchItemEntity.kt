/*
 * Room row for one customized quick-launch entry, converted to and from the domain
 * CustomizedQuickLaunchItem; quick_launch_item is the primary key, so the table holds at most one
 * position per item and a later save replaces the earlier one.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchItem

@Entity(tableName = "customized_quicklaunch_items")
data class CustomizedQuicklaunchItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "quick_launch_item")
    val quickLaunchItem: String,

    @ColumnInfo(name = "position")
    val position: Int,
) {
    constructor(item: CustomizedQuickLaunchItem) : this(
        quickLaunchItem = item.quickLaunchItem,
        position = item.position,
    )

    fun toDomainModel() =
        CustomizedQuickLaunchItem(quickLaunchItem, position)
}
