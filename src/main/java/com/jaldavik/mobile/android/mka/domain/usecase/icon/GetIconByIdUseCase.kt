/*
 * Looks up one icon by id in local storage and passes through the repository's nullable result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.icon

import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal

class GetIconByIdUseCase(
        private val iconRepositoryLocal: IconRepositoryLocal
) {

    suspend fun execute(iconId: String): Icon? {
        return iconRepositoryLocal.findById(iconId)
    }

}
