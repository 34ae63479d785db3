/*
 * Backs the receiver-choosing screen. getContacts returns whatever the local contacts use case
 * returns, and a chosen contact is sent out as a navigation event.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver

import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.epi.domain.model.Contact
import com.jaldavik.mobile.android.epi.domain.usecase.GetLocalContactsUseCase

class ChooseReceiverViewModel(
    private val getLocalContactsUseCase: GetLocalContactsUseCase
) : ViewModel() {

    private val _navigationEvent = SingleLiveEvent<ItemIsSelected>()
    val navigationEvent: SingleLiveEvent<ItemIsSelected> = _navigationEvent

    fun handleItemSelect(contact: Contact) {
        // postValue delivers the event on the main thread later, so observers see it after this
        // call returns, even when called from the main thread.
        _navigationEvent.postValue(ItemIsSelected(contact))
    }

    data class ItemIsSelected(val contact: Contact)

    fun getContacts(): List<Contact> { return getLocalContactsUseCase.execute() }
}
