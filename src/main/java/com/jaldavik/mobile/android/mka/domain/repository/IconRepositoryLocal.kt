/*
 * Stores icons locally, with a bulk save, a wipe and a nullable lookup by id.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.icon.Icon

interface IconRepositoryLocal {
    suspend fun storeIconList(iconList: List<Icon>)

    suspend fun deleteAll()

    suspend fun findById(id: String): Icon?
}
