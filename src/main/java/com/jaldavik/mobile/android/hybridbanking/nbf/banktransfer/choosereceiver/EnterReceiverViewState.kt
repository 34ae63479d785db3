package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

sealed class EnterReceiverViewState {

    /**
     * Each subclass narrows this to one fixed object, so the keyboard's done action is tied to the
     * screen type.
     */
    abstract val recipientNameInputAction: RecipientNameInput.ActionDone

    object RecipientNameInput {
        sealed class ActionDone {
            /**
             * When pressing done on the keyboard, the keyboard shall be closed
             */
            object CloseKeyboard : ActionDone()

            /**
             * When pressing done on the keyboard, the focus shall be moved to the next field (the iban field)
             */
            object NextFocusIban : ActionDone()
        }
    }
}
