package com.jaldavik.mobile.android.mka.coredomain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.tan.Tan2PollingValues
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanRequiredData
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal

import kotlinx.coroutines.runBlocking

/**
 * Use Case for resolving TAN input data from various sources.
 *
 * Responsible for:
 * - Resolving account information from multiple sources
 * - Extracting PushTAN polling values
 * - Aggregating all required data for TAN processing
 */
class ResolveTanInputDataUseCase(
    val accountRepo: AccountRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val parser: AccountFeatureConfigParser,
) {

    /**
     * Resolves TAN input data based on available parameters.
     *
     * Priority order:
     * 1. Account ID (most specific)
     * 2. Foreign Institute OBV ID (MBF identifier)
     * 3. No account (fallback)
     *
     * @param data TAN required data
     * @return Result containing TAN input data or error
     */
    suspend fun execute(data: TanRequiredData): Result<TanInputData> = runCatching {
        // accountId takes precedence even when foreignInstituteObvId is also set. With neither, no
        // account is loaded, so accountId, accountName and pollingValues come out null. Any
        // exception, including missing branding, is returned as a failed Result instead of being
        // thrown.
        when {
            data.accountId != null -> resolveTanInputDataByAccount(data.accountId, data)
            data.foreignInstituteObvId != null -> resolveTanInputDataByMbfObvId(data.foreignInstituteObvId, data)
            else -> resolveTanInputData({ null }, data) // Fallback case
        }
    }

    /**
     * Resolves TAN input data for a specific account ID.
     */
    private suspend fun resolveTanInputDataByAccount(accountId: String, data: TanRequiredData): TanInputData {
        // The loader is a plain, non-suspending function, so runBlocking runs the suspending
        // repository call inside it and blocks the calling thread until it returns.
        return resolveTanInputData(
            loadAccountsFunction = {
                runBlocking {
                    accountRepo.loadAccountById(accountId)
                }
            },
            data = data,
        )
    }

    /**
     * Resolves TAN input data for a Foreign Institute using OBV ID.
     */
    private suspend fun resolveTanInputDataByMbfObvId(mbfObvId: String, data: TanRequiredData): TanInputData {
        // The loader is a plain function here too, so runBlocking blocks the calling thread while
        // the contract's accounts load.
        return resolveTanInputData(
            loadAccountsFunction = {
                runBlocking {
                    // Only the first account of the contract is used; an empty list yields a null
                    // account, which leaves pollingValues null.
                    accountRepo.loadAccountsByContractId(mbfObvId).firstOrNull()
                }
            },
            data = data,
        )
    }

    /**
     * Core logic for resolving TAN input data from any account source.
     */
    private suspend fun resolveTanInputData(
        loadAccountsFunction: () -> Account?,
        data: TanRequiredData,
    ): TanInputData {
        // Get contract branding for login name
        val contractInfo = contractListRepositoryLocal.get()?.branding
            ?: throw IllegalStateException("No branding information available")

        // Load account information
        val account = loadAccountsFunction()
        // This lookup runs independently of the main account. A null beneficiaryAccountId skips
        // it, and the recipient fields then fall back to the values in data.
        val beneficiaryAccount = data.beneficiaryAccountId?.let { accountRepo.loadAccountById(it) }

        // Extract polling values from account features
        val pollingValues = getPollingValues(account, data.mbfDecoupledPolling)

        // Build login name from various sources with fallback chain
        val loginName = listOfNotNull(
            data.foreignInstituteLoginName1,
            data.foreignInstituteLoginName2,
            data.foreignInstituteLoginName3,
        ).joinToString("\n").ifEmpty { null } ?: contractInfo.loginName

        return TanInputData(
            userName = loginName,
            accountId = account?.accountId,
            tanMethodId = data.tanMethodId,
            tanMediumDescription = data.tanMediumDescription,
            orderId = data.orderId,
            orderReference = data.orderReference,
            tanMedia = data.tanMediumName,
            tanInfoText = data.tanInfoText,
            warningMessage = data.warningMessage,
            challenge = data.tanChallenge,
            senderIban = account?.displayAccountNumber,
            beneficiaryIban = beneficiaryAccount?.displayAccountNumber ?: data.beneficiaryIban,
            beneficiary = beneficiaryAccount?.owner ?: data.beneficiaryName,
            amount = data.amount,
            pollingValues = pollingValues,
        )
    }

    /**
     * Extracts PushTAN polling values from account features.
     *
     * @param account Account with configured features
     * @param mbfDecoupledPolling MBF-specific polling configuration
     * @return Polling values or null if no account features available
     */
    private fun getPollingValues(account: Account?, mbfDecoupledPolling: Boolean): Tan2PollingValues? {
        // Foreign accounts ignore their feature list. Their timings are always the defaults,
        // manual verification is always allowed, and only autoPollingAllowed follows the caller's
        // flag. A null account takes the else branch and yields null.
        return if (account?.foreignAccount == true) {
            // MBF (Foreign Institute) - use default values
            Tan2PollingValues(
                maxRequests = DEFAULT_FI_MAX_POLLING_TIME,
                secondsBeforeFirstQuery = DEFAULT_FI_INITIAL_WAITING_PERIOD,
                secondsBeforeNextQuery = DEFAULT_FI_POLLING_INTERVAL,
                withManualConfirmation = true, // Always allow manual verification
                withPolling = mbfDecoupledPolling,
            )
        } else {
            // A null account or a null featureList yields null polling values. Otherwise each
            // missing config value falls back on its own: if only WAITING_TIME_BEFORE_NEXT_QUERY
            // is set to 3, the result is 180, 1, 3, true, true.
            account?.let {
                account.featureList?.let { features ->
                    // Extract PushTAN Decoupled configuration from account features
                    Tan2PollingValues(
                        maxRequests = parser.getFirstConfigValue(
                            features,
                            AccountFeatureType.PUSHTAN_DECOUPLED,
                            AccountFeatureConfigId.STATUS_REQUEST_MAX_VALUE,
                        ) ?: DEFAULT_FI_MAX_POLLING_TIME,

                        secondsBeforeFirstQuery = parser.getFirstConfigValue(
                            features,
                            AccountFeatureType.PUSHTAN_DECOUPLED,
                            AccountFeatureConfigId.WAITING_TIME_BEFORE_FIRST_QUERY,
                        ) ?: DEFAULT_FI_INITIAL_WAITING_PERIOD,

                        secondsBeforeNextQuery = parser.getFirstConfigValue(
                            features,
                            AccountFeatureType.PUSHTAN_DECOUPLED,
                            AccountFeatureConfigId.WAITING_TIME_BEFORE_NEXT_QUERY,
                        ) ?: DEFAULT_FI_POLLING_INTERVAL,

                        withManualConfirmation = parser.getFirstConfigValue(
                            features,
                            AccountFeatureType.PUSHTAN_DECOUPLED,
                            AccountFeatureConfigId.MANUAL_CONFIRMATION_POSSIBLE,
                        ) ?: true,

                        withPolling = parser.getFirstConfigValue(
                            features,
                            AccountFeatureType.PUSHTAN_DECOUPLED,
                            AccountFeatureConfigId.AUTOMATIC_STATUS_QUERIES_ALLOWED,
                        ) ?: true,
                    )
                }
            }
        }
    }

    /**
     * These defaults serve both foreign accounts and PushTAN configs that lack a value, so
     * changing them affects both paths.
     */
    companion object {
        private const val DEFAULT_FI_MAX_POLLING_TIME = 180
        private const val DEFAULT_FI_INITIAL_WAITING_PERIOD = 1
        private const val DEFAULT_FI_POLLING_INTERVAL = 1
    }
}
