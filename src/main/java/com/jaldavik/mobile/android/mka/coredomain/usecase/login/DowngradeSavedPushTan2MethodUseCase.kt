/*
 * Builds a security method selection from the PUSH_TAN method id and the given TAN medium name,
 * then hands it to the save use case so that it becomes the stored selection.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.login

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase

internal class DowngradeSavedPushTan2MethodUseCase(
    private val saveStoredSecurityMethodSelectionUseCase: SaveStoredSecurityMethodSelectionUseCase,
) {
    suspend fun execute(tanMediumName: String) {
        // Only the method id is fixed to PUSH_TAN; the medium name is kept exactly as passed in.
        val pushTan1Selection = SecurityMethodSelection(
            tanMethodId = TanTypes.PUSH_TAN.tanMethodId,
            tanMediumName = tanMediumName,
        )
        saveStoredSecurityMethodSelectionUseCase.execute(
            pushTan1Selection,
        )
    }
}
