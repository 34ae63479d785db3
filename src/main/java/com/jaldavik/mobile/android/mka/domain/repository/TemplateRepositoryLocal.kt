/*
 * Stores templates locally: read all, save a list, delete one by id or all.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.templates.Template

interface TemplateRepositoryLocal {
    suspend fun findAll(): List<Template>

    suspend fun save(data: List<Template>)

    suspend fun deleteAll()

    suspend fun delete(id: String)
}
