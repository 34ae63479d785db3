package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.mka.presentation.extension.immutable

class NbfFaqViewModel(
        private val itemList: List<NbfFaqListItem.Group>
) : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState.immutable()

    private var previousSearchValue = ""

    init {
        setListByType(FaqType.TOP)
    }

    fun setListByType(type: FaqType) {
        val filteredList = itemList.filter { it.groupType == type }
        // postValue may coalesce rapid updates, so only the latest list reaches observers.
        _viewState.postValue(ViewState(filteredList))
    }

    // Searches the entries of all ALL-type groups for the passed search string and updates view state
    fun onSearchTextChange(searchText: String?) {
        // Empty and repeated text are skipped, since this starts empty; setListByType does not
        // reset it, so retyping the last search is ignored.
        if (searchText == null || searchText == previousSearchValue) return
        previousSearchValue = searchText

        // Null title or content matches as empty text; matching ignores case.
        val filteredList = itemList.filter {
            it.groupType == FaqType.ALL
        }.map { group ->
            val filteredEntries = group.entryList.filter {
                (it.content ?: "").contains(searchText, true)
                        || (it.title ?: "").contains(searchText, true)
            }
            // skip group if none of its entries contain the search text
            if (filteredEntries.isEmpty()) return@map null
            // create new group with filtered entries
            return@map group.copy(entryList = filteredEntries)
        }.filterNotNull()
        _viewState.postValue(ViewState(filteredList))
    }

    data class ViewState(
            val filteredItems: List<NbfFaqListItem.Group> = emptyList()
    )
}
