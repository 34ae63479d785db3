/*
 * Maps an icon between its stored form and the domain Icon, copying the id and icon text unchanged
 * in both directions.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.icon

import com.jaldavik.mobile.android.mka.domain.model.icon.Icon

data class IconEntity(
        val iconId: String,
        val icon: String) {
    constructor(icon: Icon) : this(icon.id, icon.icon)

    fun toDomainModel(): Icon = Icon(id = iconId, icon = this.icon)
}
