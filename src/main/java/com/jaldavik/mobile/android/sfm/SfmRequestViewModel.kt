/*
 * Refreshes cached maintenance entries from the SFM service on a background coroutine. It gathers
 * bank codes from the local contract list and the data manager into one set, and takes a hash from
 * the cached entries. The use case runs with both values. The cache is then reloaded and posted to
 * the LiveData, and the maintenance repository is refreshed.
 */
package com.jaldavik.mobile.android.sfm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import com.jaldavik.mobile.android.sfm.domain.usecase.GetMaintenanceEntriesFromSfmUseCase
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SfmRequestViewModel(
    private val dataManager: DataManager,
    private val getMaintenanceEntriesFromSfmUseCase: GetMaintenanceEntriesFromSfmUseCase,
    private val maintenanceRepositoryLocal: MaintenanceRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val repositoryManager: RepositoryManager
) : ViewModel() {

    private val _maintenanceEntries = MutableLiveData<List<MaintenanceEntryResponse>>()

    fun requestMaintenanceEntries() {
        viewModelScope.launch(Dispatchers.IO) {
            val contractList = contractListRepositoryLocal.get()
            val eigenkontenbankCode = contractList?.branding?.bankCode
            val foreignInstitutesBankCodes = contractList?.foreignInstitutes?.map {
                it.bankCode
            } ?: emptySet()

            // Set union drops duplicates: branding code A, foreign codes [A, B] and data manager
            // codes [B, null, C] give {A, B, C}. A null contract list adds nothing.
            val localCachedBankCodesAsStringSet = eigenkontenbankCode?.let {
                setOf(it)
            }.orEmpty() + (foreignInstitutesBankCodes) + (dataManager.getAllBankcodes().filterNotNull())

            // Only the first cached entry with a non-null hash counts. If no entry has one, null
            // is passed on.
            val hash = maintenanceRepositoryLocal.loadMaintenanceEntries()
                .firstOrNull { localMaintenanceEntryResponse ->
                    localMaintenanceEntryResponse.hash != null
                }?.hash

            getMaintenanceEntriesFromSfmUseCase
                .getMaintenanceEntriesForBankcodes(
                    hash, localCachedBankCodesAsStringSet
                )

            // Reloading after the use case returns means the posted list reflects what it stored.
            // postValue is needed because this runs on the IO dispatcher, not the main thread.
            _maintenanceEntries.postValue(maintenanceRepositoryLocal.loadMaintenanceEntries())
            repositoryManager.getRepository(RepositoryManager.RepoType.MAINTENANCE).refresh()
        }
    }
}
