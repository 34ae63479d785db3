/*
 * Room row for one temporary quick-launch item: the domain Id is flattened into its type name (the
 * primary key) and content hash, the state is stored by name, and the first-appearance time is
 * optional.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import org.threeten.bp.LocalDateTime

@Entity(tableName = "temporary_quicklaunch_items")
data class TemporaryQuicklaunchItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "content_hash")
    val contentHash: String,

    @ColumnInfo(name = "state")
    val state: String,

    @ColumnInfo(name = "first_appearance_at")
    val firstAppearanceAt: LocalDateTime?,
) {
    constructor(item: TemporaryQuicklaunchItem) : this(
        type = item.id.type.name,
        contentHash = item.id.contentHash,
        state = item.state.name,
        firstAppearanceAt = item.firstAppearanceAt,
    )

    /**
     * Returns null instead of throwing when the stored type or state name is not recognised by
     * safeValueOf; for example, a row whose state column holds an unknown name yields null. A null
     * firstAppearanceAt passes through unchanged.
     */
    fun toDomainModel(): TemporaryQuicklaunchItem? {
        val itemType = TemporaryQuicklaunchItemType.safeValueOf(type) ?: return null
        val itemState = TemporaryQuicklaunchItem.State.safeValueOf(state) ?: return null
        return TemporaryQuicklaunchItem(
            TemporaryQuicklaunchItem.Id(itemType, contentHash),
            itemState,
            firstAppearanceAt,
        )
    }
}
