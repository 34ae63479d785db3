package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId

/**
 * Synchronisation between MKA and HBCI. The responsibility of this use case is to update the
 * sepa-information in hbci for all matching accounts by fetching data from MKA
 */
class SyncSepaInformationFromMkaToHbciUseCase(
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val getAccountsLocalUseCase: GetAccountsLocalUseCase,
    private val dataManager: DataManager,
) {

    /**
     * Exceptions from the lookups or database updates come back as a failed Result instead of
     * being thrown.
     */
    suspend fun execute(): Result<Unit> = runCatching {
        val contractList = contractListRepositoryLocal.get()

        // Without a stored contract list no account is changed, and the result is still success.
        if (contractList != null) {
            // 1. get all mka accounts grouped by matching accountId
            val partnerAccountsMatching = getAccountsLocalUseCase.execute()
                .associateBy { account -> account.matchingAccountId }

            // 2. find all matching hbci accounts based on match accountId
            // 3. update sepa information
            val matchingHbciAccounts = dataManager.konten
                .toList()
                .mapNotNull { hbciAccount ->
                    partnerAccountsMatching[hbciAccount.matchingAccountId]
                        ?.let { matchingPartnerAccount ->
                            hbciAccount.apply {
                                // If several MKA accounts share a matching id, the last one listed
                                // supplies the IBAN.
                                iban = matchingPartnerAccount.iban
                                // Every matched account gets the same BIC, taken from the contract
                                // list branding.
                                bic = contractList.branding.bic
                            }
                        }
                }
            // 4. persist changes to db
            matchingHbciAccounts.forEach { dataManager.updateKonto(it, true) }
        }
    }
}
