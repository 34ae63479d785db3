/*
 * Sends an instant payment for one account by gathering the request inputs that callers don't
 * pass: the stored account, the TAN medium name from the security method resolver, and the
 * execution method from the account's instant-payment feature configuration. The steps run in
 * order inside runCatching. A missing account, a resolver failure, an absent config value or a
 * failed send all come back as a failed Result instead of a thrown exception.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentResponse
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository
import com.jaldavik.mobile.android.model.Amount

class SendInstantPaymentUseCase(
    private val accountsRepo: AccountRepositoryLocal,
    private val instantPaymentRepository: InstantPaymentRepository,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val configParser: AccountFeatureConfigParser
) {

    /**
     * The request takes accountId from the loaded account record rather than from the argument,
     * and its second-to-last field is always passed as null.
     */
    suspend fun execute(
        accountId: String,
        iban: String,
        bic: String?,
        beneficiary: String,
        reference: String,
        amount: Amount
    ): Result<DataResponse<InstantPaymentResponse>> = runCatching {
        // 1. Load account
        val account = accountsRepo.loadAccountById(accountId)
            ?: throw MkaError.Unknown("Could not load account")

        // 2. Resolve TAN medium name from security configuration
        val tanMediumName = securityMethodSelectionResolver.resolve().getOrThrow().tanMediumName

        // 3. Extract execution method from account feature configuration
        val executionMethod = configParser.getFirstConfigValue(
            account.featureList,
            AccountFeatureType.INSTANT_PAYMENT,
            AccountFeatureConfigId.EXECUTION_METHOD
        ) ?: throw MkaError.Unknown("EXECUTION_METHOD not available in featureList")

        // 4. Send request
        val request = InstantPaymentRequest(
            tanMediumName,
            account.accountId,
            iban,
            bic,
            beneficiary,
            reference,
            amount,
            null,
            executionMethod
        )

        // getOrThrow rethrows a repository failure so that runCatching wraps it; on success the
        // DataResponse becomes the Result value.
        instantPaymentRepository.send(request).getOrThrow()
    }
}
