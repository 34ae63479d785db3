/*
 * Submits the chosen accounts with matching public keys: for each account a public JWK in JSON
 * form is obtained from EpiKeyManagerService and paired with the account ID, and the whole list is
 * sent with the access token through the repository, whose Result is returned.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName
import com.jaldavik.mobile.android.epi.domain.model.CryptoAlgorithm
import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.AccountsAndPublicKeysRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysResponse
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.SubmitAccountsAndKeysRepository
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

/**
 *
 * Provides a Key pair for each provided account and sends the public key to save it in the backend.
 */
public class SubmitAccountsAndKeysUseCase(
    private val submitAccountsAndKeysRepository: SubmitAccountsAndKeysRepository,
    private val epiKeyManagerService: EpiKeyManagerService
) {

    /**
     * suffix serves as both the device ID and the key alias, and the key settings are fixed, so
     * every account in one call is looked up with identical arguments.
     */
    public suspend fun execute(
        accessToken: String,
        accounts: List<AccountWithDisplayName>,
        suffix: String
    ): Result<DataResponse<SubmitAccountsAndKeysResponse>> {
        // An empty account list yields a request with no entries, which is still sent.
        val accountsAndPublicKeysRequest = accounts.map {
            AccountsAndPublicKeysRequest(
                accountId = it.id,
                accountPublicKey = epiKeyManagerService.getPublicJwkAsJsonString(
                    deviceId = suffix,
                    key = EpiKeyType(
                        alias = suffix,
                        keyIdSuffix = "PaymentSigEc.00",
                        password = true,
                        biometry = false,
                        algorithm = CryptoAlgorithm.EC
                    )
                )
            )
        }
        val request = SubmitAccountsAndKeysRequest(
            chosenAccountsAndPublicKeys = accountsAndPublicKeysRequest
        )
        return submitAccountsAndKeysRepository.submitAccountsAndKeys(
            accessToken = accessToken,
            submitAccountsAndKeysRequest = request
        )
    }
}
