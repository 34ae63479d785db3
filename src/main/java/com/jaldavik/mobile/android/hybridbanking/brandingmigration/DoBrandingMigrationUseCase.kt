/*
 * Migrates a selected legacy user to the new login. It captures the legacy account sorting, gets a
 * PIN, stores any saved TAN method choice, logs in and refreshes contracts. It then binds the
 * user's legacy accounts to the branding contract's login, hides contract accounts that have no
 * legacy counterpart, moves the PIN into the provider and reapplies the sorting. Steps run in
 * order inside runCatching, so the first exception ends the run as a failed Result; failures in
 * the refresh and the two account steps also delete the branding data.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import com.jaldavik.mobile.android.hybridbanking.account.usecase.MigrateOldSortingUseCase
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.mkabanking.domain.usecases.DeleteBrandingDataUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId

public class DoBrandingMigrationUseCase(
    private val loginUseCase: LoginUseCase,
    private val refreshContractsUseCase: RefreshContractsUseCase,
    private val deleteBrandingDataUseCase: DeleteBrandingDataUseCase,
    private val pinResolver: BrandingPinResolver,
    private val saveStoredSecurityMethodSelectionUseCase: SaveStoredSecurityMethodSelectionUseCase,
    private val dataManager: DataManager,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val pinProvider: PinProvider,
    private val migrateOldSortingUseCase: MigrateOldSortingUseCase,
) {

    public suspend fun execute(selectedUser: UsersInformation.UserInfo): Result<Unit> = runCatching {
        // The sorting is read before the account steps below rewrite the legacy accounts and their
        // user links.
        val oldSorting = MigrateOldSortingUseCase.toOldAccountSortingMap(dataManager.konten)
        val pin = getPin(selectedUser)
        // The permission is read now because movePinFromHbciToMka resets the legacy PIN, then
        // writes this value back to the provider.
        val isPinPersisted = pinProvider.getPermission(selectedUser.id)
        selectedUser.securityMethodSelection?.selection?.let { stored ->
            saveStoredSecurityMethodSelectionUseCase.execute(stored)
        }
        // Login gets a copy, so the original array is still available for savePin at the end. A
        // null bankCode throws here and fails the run without any cleanup.
        loginUseCase.execute(
            userId = selectedUser.userId,
            pin = pin.copyOf(),
            blz = selectedUser.bankCode!!,
            tanMethodId = selectedUser.securityMethodSelection?.selection?.tanMethodId?.toString(),
            tanMediumName = selectedUser.securityMethodSelection?.selection?.tanMediumName,
        ).getOrThrow()
        val contractData = refreshContractsUseCase.execute().cleanUpOnFailure().getOrThrow().data
        makeBrandingUserTheSingleUserForSharedAccounts(
            selectedUser,
            contractData.contractList.branding,
        ).cleanUpOnFailure()
        // This runs after the login name was overwritten, so the selected user's legacy accounts
        // now match the contract's loginName filter below.
        markNonExistingAccountsAsInvisible(
            contractData.accounts,
            contractData.contractList.branding,
        ).cleanUpOnFailure()
        movePinFromHbciToMka(selectedUser, pin, isPinPersisted)
        migrateOldSortingUseCase.execute(oldSorting)
    }

    /**
     * A PIN already held by the user wins; otherwise the user is prompted, and a cancel becomes
     * PinCancellation, which fails the whole migration.
     */
    private suspend fun getPin(user: UsersInformation.UserInfo): CharArray {
        user.pin?.let { return it }
        return when (val result = pinResolver.getPin()) {
            is BrandingPinResolver.EnterPinResult.Pin -> result.pin
            is BrandingPinResolver.EnterPinResult.Cancel -> throw MkaError.PinCancellation
        }
    }

    /**
     * Example: legacy accounts of this bank code and login match ids A and B, and the contract has
     * accounts A, B and C; only C is hidden. If one upsert throws, the remaining accounts are
     * skipped and the earlier settings stay written.
     */
    private suspend fun markNonExistingAccountsAsInvisible(
        mkaAccounts: List<Account>,
        userInfo: BrandingContractInfo,
    ): Result<Unit> = runCatching {
        val matchingExistingAccountIds = dataManager.konten
            .filter { it.benutzer.hbciBenutzer.bank.blz == userInfo.bankCode }
            .filter { it.benutzer.loginName == userInfo.loginName }
            .map { it.matchingAccountId }

        val accountsToMarkAsInvisible = mkaAccounts
            .filter { it.contractId == userInfo.contractId }
            .filter { it.matchingAccountId !in matchingExistingAccountIds }

        for (account in accountsToMarkAsInvisible) {
            upsertAccountSettingUseCase.execute(
                accountId = account.accountId,
                isInvisible = true,
            )
        }
    }

    /**
     * The legacy user takes the contract's login name, becomes each account's owner and is removed
     * as an alternative: every other possible user drops the account from its list.
     */
    private fun makeBrandingUserTheSingleUserForSharedAccounts(
        selectedUser: UsersInformation.UserInfo,
        contractInfo: BrandingContractInfo,
    ): Result<Unit> = runCatching {
        val benutzer = dataManager.getBenutzer(selectedUser.id)
        benutzer.loginName = contractInfo.loginName
        dataManager.updateBenutzer(benutzer)

        benutzer.konten
            .forEach { konto ->
                konto.benutzer = benutzer
                konto.moeglicheBenutzer
                    .filter { it != benutzer }
                    .map { it.hbciBenutzer.konten.remove(konto.account) }

                dataManager.updateKonto(konto, true)
            }

        // The user-account relation is written once, after all accounts are saved.
        dataManager.updateKontoBenutzerRelation()
    }

    /**
     * Not wrapped in cleanUpOnFailure, so an error here fails the run but keeps the branding data.
     */
    private suspend fun movePinFromHbciToMka(
        selectedUser: UsersInformation.UserInfo,
        pin: CharArray,
        isPinPersisted: Boolean,
    ) {
        val benutzer = dataManager.getBenutzer(selectedUser.id)
        benutzer?.let {
            it.resetPin()
            dataManager.updatePinTanInputRules(it)
        }
        pinProvider.setPermission(isPinPersisted)
        pinProvider.savePin(pin)
    }

    // On failure the branding data is deleted and the error is rethrown.
    private suspend fun <T> Result<T>.cleanUpOnFailure(): Result<T> {
        exceptionOrNull()?.also {
            deleteBrandingDataUseCase.execute()
            throw it
        }

        // On success the same Result is returned, so callers can chain getOrThrow.
        return this
    }
}
