/*
 * Room row for one customized widget, storing the widget's name as primary key plus its position,
 * so each widget keeps a single position.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizableWidgets
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidget

@Entity(tableName = "customized_inventory_widgets")
data class CustomizedWidgetEntity(
    @PrimaryKey
    @ColumnInfo(name = "widget")
    val widgetName: String,

    @ColumnInfo(name = "position")
    val position: Int,
) {
    constructor(item: CustomizedWidget) : this(
        widgetName = item.widget.name,
        position = item.position,
    )

    /**
     * valueOf throws when the stored name matches no constant, so one stale row makes the
     * repository's all() fail as a whole.
     */
    fun toDomainModel() =
        CustomizedWidget(
            CustomizableWidgets.valueOf(widgetName),
            position
        )
}
