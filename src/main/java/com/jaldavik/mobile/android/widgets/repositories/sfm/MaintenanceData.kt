/*
 * Wraps maintenance entries as parcelable widget data whose valid flag is set once, at
 * construction, from the entries' isActive check.
 */
package com.jaldavik.mobile.android.widgets.repositories.sfm

import android.os.Parcelable
import com.jaldavik.mobile.android.base.widgets.WidgetData
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.persistence.isActive
import kotlinx.parcelize.Parcelize

@Parcelize
class MaintenanceData(val data: List<MaintenanceEntryResponse>) : WidgetData(), Parcelable {
    /**
     * Valid only if at least one entry is active.
     */
    init {
        // An empty list gives false.
        valid = data.any { it.isActive() }
    }
}
