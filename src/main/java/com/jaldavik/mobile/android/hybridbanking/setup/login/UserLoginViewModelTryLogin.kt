/*
 * Runs one login attempt: it validates the PIN, builds a fusion path from stored fusion data and
 * any active MKA login, then logs in via MKA or HBCI unless the user already counts as logged in.
 * When a fusion exists, fusion cleanup and a branding update follow, and finish runs only on the
 * already-logged-in path. Errors thrown inside, including failed Results unwrapped by getOrThrow,
 * go to errorHandler.onError.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks

internal suspend fun UserLoginViewModel.runTryLogin(
    loginInput: UserLoginViewModel.LoginInput,
    baseFragmentCallbacks: BaseFragmentCallbacks
) {
    runCatching {
        validatePin(pin = loginInput.pin).getOrThrow()

        // runCatching is inline, so this return leaves runTryLogin entirely, and no error is
        // reported.
        val bank = bank ?: return

        // check if we are setup already
        val activeMkaLogin = getBrandingLoginUseCase.execute()

        // check if we have a fusion
        val fusionData = fusionRepository.fusionData

        // isMkaFusion is true only when the active login's bank code and login name both match the
        // fusion's old values. A null activeMkaLogin gives false.
        val fusionPath = fusionData?.let {
            UserLoginViewModel.FusionPath(
                isMkaFusion = activeMkaLogin?.bankCode == fusionData.oldBankCode
                        && activeMkaLogin?.loginName == fusionData.loginName,
                oldBankCode = fusionData.oldBankCode,
                oldLoginName = fusionData.loginName
            )
        }

        val resultCheckThatUserIsNotSetupViaMkaAlready =
            checkThatUserIsNotSetupViaMkaAlready(bank, loginInput)

        // When this is true, the failed setup check is deliberately not thrown, and no login runs.
        val wasUserAlreadyLoggedIn = fusionPath != null &&
            bank.bankCode == activeMkaLogin?.bankCode &&
            resultCheckThatUserIsNotSetupViaMkaAlready.isFailure

        if (!wasUserAlreadyLoggedIn) {
            val ikeaResponse = bankSetupRepository.ikeaResponse ?: return
            resultCheckThatUserIsNotSetupViaMkaAlready.getOrThrow()

            // Example: with no active login, no fusion data and a Sparkasse bank, the user goes
            // via MKA. Otherwise HBCI is used unless the fusion is an MKA fusion.
            val canLoginViaMka =
                (
                    activeMkaLogin == null &&
                        fusionData == null &&
                        (
                            bank.isSparkasse ||
                                bank.bankCode == "60050101"
                            )
                    ) || fusionPath?.isMkaFusion == true
            if (canLoginViaMka) {
                loginWithMka(loginInput, ikeaResponse, bank).getOrThrow()
                // The force-refresh flag is set only after an MKA login, not after HBCI.
                keyValueDbAdapter.saveBooleanValue("KEY_FORCE_REFRESH", true)
            } else {
                loginWithHbci(baseFragmentCallbacks, loginInput, ikeaResponse, bank).getOrThrow()
            }
        }

        if (fusionPath != null) {
            cleanUpAfterFusionIfNecessary(fusionPath)
            updateBrandingIfNecessary(
                newBank = bank, fusionPath = fusionPath
            )
        }

        if (wasUserAlreadyLoggedIn) {
            finish()
        }
    }.onFailure(errorHandler::onError)
}
