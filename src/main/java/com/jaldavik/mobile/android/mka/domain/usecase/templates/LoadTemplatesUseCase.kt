/*
 * Returns templates from local storage when it already has some, and otherwise fetches them
 * remotely. execute picks the source and refresh does the fetch; a successful fetch replaces the
 * whole local set before the remote result is returned.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.templates

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal

class LoadTemplatesUseCase(
    private val templateRepositoryLocal: TemplateRepositoryLocal,
    private val templateRepository: TemplateRepository,
) {
    suspend fun execute(onlyIfEmpty: Boolean = true): Result<DataResponse<List<Template>>> {
        // Both returns leave execute directly, so runCatching only turns thrown exceptions, for
        // example from findAll or refresh, into a failed Result.
        return runCatching {
            // With onlyIfEmpty false the local check is skipped and a remote fetch always happens.
            if (onlyIfEmpty) {
                val localTemplates = templateRepositoryLocal.findAll()
                if (localTemplates.isNotEmpty()) {
                    return Result.success(DataResponse(localTemplates))
                }
            }
            return refresh()
        }
    }

    // Replaces the local templates with the remote ones when loading succeeds.
    private suspend fun refresh(): Result<DataResponse<List<Template>>> {
        val remoteResponse = templateRepository.getTemplates()
        remoteResponse.onSuccess {
            // Clearing first leaves the local store holding exactly the remote list; on a failed
            // fetch the old local templates stay.
            templateRepositoryLocal.deleteAll()
            templateRepositoryLocal.save(it.data)
        }
        return remoteResponse
    }
}
