package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

/**
 * Represents an immutable state of the autocomplete screen.
 */
data class AutoCompleteViewState(
      override val recipientNameInputAction: RecipientNameInput.ActionDone.CloseKeyboard = RecipientNameInput.ActionDone.CloseKeyboard,
      val autocompleteList: List<RecipientAutocompletionData> = listOf(),
      val enableApplyButton: Boolean = false
) : EnterReceiverViewState()
