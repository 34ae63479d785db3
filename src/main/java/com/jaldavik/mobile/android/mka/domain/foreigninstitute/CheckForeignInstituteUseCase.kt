/*
 * Passes the bank code straight to the repository's check and returns its Result with the login
 * data definitions unchanged, failures included.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.LoginDataDefinitions

class CheckForeignInstituteUseCase(
    private val repository: ForeignInstituteRepository
) {

    suspend fun execute(bankCode: String): Result<DataResponse<LoginDataDefinitions>> {
        return repository.check(bankCode)
    }

}
