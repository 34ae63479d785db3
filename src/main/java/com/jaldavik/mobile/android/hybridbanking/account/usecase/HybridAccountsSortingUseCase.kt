/*
 * Keeps a user-chosen account order for two sorting modes, by group and by owner. Ids with an MKA
 * id go to the account-settings use cases. HBCI ids are kept here as a JSON map from account id to
 * two sort indices, one per mode, stored through the local key-value repository under one scope.
 * Save and reset first read the current sorting type, so each writes only that mode's index slot
 * and keeps the other.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.ResetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.SetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import app.strings.StringTable

class HybridAccountsSortingUseCase(
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val setSortingInAllAccountSettingsUseCase: SetSortingInAllAccountSettingsUseCase,
    private val resetSortingInAllAccountSettingsUseCase: ResetSortingInAllAccountSettingsUseCase,
    private val gson: Gson,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
) {
    companion object {
        /**
         * Scope shared by both keys below.
         */
        const val scope = "hybrid_account_sorting"
        val sortingTypeKey =
            Key<String>(
                key = "KEY_HYBRID_ACCOUNTS_SORTING_TYPE",
                defValue = StringTable.get(12207),
                type = String::class.java,
            )

        val hbciSortingMapKey =
            Key<String>(
                key = "KEY_HYBRID_HBCI_ACCOUNTS_SORTING",
                defValue = "",
                type = String::class.java,
            )
    }

    /**
     * Replaces the whole stored map, so entries not in newMap are lost.
     */
    private suspend fun saveHbciSortingMap(newMap: Map<Long, HbciAccountSortingInfo>) {
        val mapString = gson.toJson(newMap)
        keyValueRepositoryLocal.put(scope, hbciSortingMapKey, mapString)
    }

    suspend fun getHbciSortingMap(): Map<Long, HbciAccountSortingInfo> {
        val gsonType = object : TypeToken<Map<Long, HbciAccountSortingInfo>>() {}.type
        // Any failure while reading or parsing, and a null parse result, yields an empty map, so
        // callers never see an error here.
        return runCatching {
            val mapString = keyValueRepositoryLocal.get(scope, hbciSortingMapKey)
            gson.fromJson<Map<Long, HbciAccountSortingInfo>?>(mapString, gsonType) ?: mapOf()
        }.getOrDefault(mapOf())
    }

    suspend fun saveSorting(accountsInOrder: List<HybridAccount.Id>) {
        val sortingType = getSortingType()
        // The index is the position in the full list, so skipped ids leave gaps: for [mka, hbci,
        // mka] the pairs get indices 0 and 2.
        val orderedMkaIds =
            accountsInOrder
                .mapIndexedNotNull { index, accountId -> accountId.mkaIdOrNull?.let { IndexedValue(index, it) } }
        setSortingInAllAccountSettingsUseCase.execute(orderedMkaIds, sortingType == SortingType.SortByOwner)

        val hbciSortingMap = getHbciSortingMap()
        // Built fresh from accountsInOrder, so a stored HBCI entry whose id is absent from the
        // list is dropped on save. Only the current mode's slot takes the list index; the other
        // slot is copied from the stored entry, or null when there was none.
        val hbciModifiedMap =
            mutableMapOf<Long, HbciAccountSortingInfo>().apply {
                accountsInOrder.forEachIndexed { index, id ->
                    if (id is HybridAccount.Id.HbciId) {
                        val mka = id.accountId
                        when (sortingType) {
                            SortingType.SortByGroup ->
                                put(mka, HbciAccountSortingInfo(index, hbciSortingMap[mka]?.accountHolderGroupingSortIndex))
                            SortingType.SortByOwner ->
                                put(mka, HbciAccountSortingInfo(hbciSortingMap[mka]?.accountTypeGroupingSortIndex, index))
                        }
                    }
                }
            }

        saveHbciSortingMap(hbciModifiedMap)
    }

    suspend fun resetSorting() {
        val hbciSortingMap = getHbciSortingMap()
        val sortingType = getSortingType()
        resetSortingInAllAccountSettingsUseCase.execute(sortingType == SortingType.SortByOwner)

        val hbciModifiedMap =
            if (sortingType == SortingType.SortByGroup) {
                // Clears only the active mode's slot, the same first constructor slot that
                // saveSorting writes for SortByGroup.
                hbciSortingMap.mapValues { it.value.copy(accountTypeGroupingSortIndex = null) }
            } else {
                hbciSortingMap.mapValues { it.value.copy(accountHolderGroupingSortIndex = null) }
            }
        saveHbciSortingMap(hbciModifiedMap)
    }

    suspend fun getSortingType(): SortingType =
        SortingType.values().first {
            it.name ==
                keyValueRepositoryLocal.get(
                    scope = scope,
                    key = sortingTypeKey,
                )
        }

    suspend fun saveSortingType(newSortingType: SortingType) {
        // Stores the enum name, which getSortingType reads back.
        keyValueRepositoryLocal.put(
            scope,
            sortingTypeKey,
            newSortingType.name,
        )
    }

    enum class SortingType {
        SortByGroup,
        SortByOwner,
    }
}
