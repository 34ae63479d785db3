/*
 * Backs the institute search screen. Search text is passed to the repository, and its
 * searchResults and urlSuccess LiveData are exposed unchanged. The chosen bank's code is stored in
 * the key-value database off the main thread, and database failures from that save are reported
 * through searchError instead of being thrown. The repository is disposed when the ViewModel is
 * cleared, which ends its use together with this ViewModel.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressInstituteDto
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressInstituteSearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.O

class GiroExpressInstituteSearchViewModel(private val searchRepository: GiroExpressInstituteSearchRepository) :
    ViewModel() {

    val sparkassenList: LiveData<List<GiroExpressInstituteDto>> = searchRepository.searchResults
    val urlSuccess: LiveData<Boolean> = searchRepository.urlSuccess
    val searchError = MutableLiveData<SFSQLiteException>()

    fun saveBankSelection(bank: Bank) {
        // The save runs on the IO dispatcher. Only SFSQLiteException is caught, so any other
        // exception does not reach searchError.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DefaultKeyValueDbAdapter.getInstance().saveStringValue(
                    O.a(13723),
                    bank.bankCode
                )
            } catch (dbException: SFSQLiteException) {
                searchError.postValue(dbException)
            }
        }
    }

    fun fetchNeoProcessUrls(bankCode: String, context: Context) = searchRepository.fetchNeoProcessUrls(bankCode, context)

    fun doSearch(searchInput: String) = searchRepository.updateSearchString(searchInput)

    override fun onCleared() {
        super.onCleared()
        searchRepository.dispose()
    }
}
