/*
 * Builds the phone list once, when the view model is created. Each kept entry becomes a
 * ContactListItem with a call icon, its name, number and info, and an intent built from the
 * number, and the list is posted as one ViewState.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.hybridbanking.profile.help.ContactListItem
import com.jaldavik.mobile.android.hybridbanking.profile.help.HelpRepository
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.utils.IntentUtils

class NbfPhoneNumbersViewModel(
        helpRepository: HelpRepository
) : ViewModel() {

    data class ViewState(val items: List<ContactListItem> = emptyList())

    private val _viewState = MutableLiveData<ViewState>()
    private var internalViewState = ViewState()
    val viewState: LiveData<ViewState> = _viewState.immutable()

    /**
     * A null repository result becomes an empty list, which leads to the empty state on screen.
     */
    private val phoneData: List<PhoneData> = helpRepository.getPhoneNumbers().orEmpty()
    /**
     * The match is exact, so three entries of which two have the type "TELEPHONE" give two rows.
     */
    private val phoneNumbers: List<PhoneData> = phoneData.filter { it.type == "TELEPHONE" }

    init {
        // This block relies on the property initializers above having already run, because Kotlin
        // initializes them in declaration order.
        setInternalViewState(internalViewState.copy(items = convertToContactList(phoneNumbers)))
    }

    private fun setInternalViewState(value: ViewState) {
        // postValue delivers later on the main thread, while internalViewState changes at once.
        _viewState.postValue(value)
        internalViewState = value
    }

    private fun convertToContactList(phoneData: List<PhoneData>) =
            phoneData.map(::convertToContactListItem)

    private fun convertToContactListItem(phoneData: PhoneData) = ContactListItem(
            icon = R.drawable.nbf_ic_call_s,
            title = phoneData.name,
            subtitle = phoneData.number,
            text = phoneData.info,
            intent = IntentUtils.getDialIntent(phoneData.number)
    )

}
