package com.jaldavik.mobile.android.sfm.persistence.entities.maintenance

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse

@Entity("maintenance")
data class MaintenanceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val hash: String?,
    val blz: String?,
    val title: String,
    val text: String,
    val startDate: String?,
    val endDate: String?
) {
    /**
     * The response carries no id, so every converted entry gets id 0 and the database assigns a
     * new one when it is saved.
     */
    constructor(entry: MaintenanceEntryResponse) : this(
        hash = entry.hash,
        blz = entry.blz,
        title = entry.title,
        text = entry.text,
        startDate = entry.startDate,
        endDate = entry.endDate,
    )

    /**
     * The id is dropped here; only the content fields go back into the response.
     */
    fun toDomainModel(): MaintenanceEntryResponse {
        return MaintenanceEntryResponse(
            hash = hash,
            blz = blz,
            title = title,
            text = text,
            startDate = startDate,
            endDate = endDate,
        )
    }
}
