/*
 * Decides whether any hybrid account may move money. It takes the first emitted account list, then
 * checks each account either for the feature mapped from a given transfer type or, without a type,
 * with canSendMoney.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.smob.android.transfer_new.banking.TransferType
import kotlinx.coroutines.flow.first

class IsBankingAllowedUseCase(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val accountFeatureManager: AccountFeatureManager
) {
    suspend fun execute(transferType: TransferType? = null): Boolean {
        // A flow that completes without emitting makes first() throw; banking is then not allowed
        return try {
            val hybridAccounts = getHybridAccountsUseCase.execute().first()

            // With an empty account list the lambda never runs, so even an unmapped transfer type
            // returns false instead of throwing.
            transferType?.let { type ->
                hybridAccounts.any { account ->
                    accountFeatureManager.isEnabled(
                        account.id,
                        getFeatureFromTransferType(type)
                    )
                }
            } ?: hybridAccounts.any { account ->
                accountFeatureManager.canSendMoney(
                    account
                )
            }
        } catch (e: NoSuchElementException) {
            // Only the empty-flow case maps to false; other exceptions propagate to the caller.
            false
        }
    }

    private fun getFeatureFromTransferType(transferType: TransferType): AccountFeatureType =
        when (transferType) {
            TransferType.UEBERWEISUNG -> {
                AccountFeatureType.BANK_TRANSFER
            }

            TransferType.UEBERTRAG -> {
                AccountFeatureType.INTERNAL_TRANSFER
            }

            TransferType.DAUERAUFTRAG -> {
                AccountFeatureType.STANDING_ORDER_CREATE
            }

            else -> {
                // Not caught by execute, so it reaches the caller whenever at least one account
                // exists.
                throw IllegalArgumentException("Not in the scope of this class")
            }
        }
}
