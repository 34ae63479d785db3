package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import app.strings.O

/**
 * Represents an immutable state of the manual IBAN screen.
 */
data class ManualIbanViewState(
      override val recipientNameInputAction: RecipientNameInput.ActionDone.NextFocusIban
      = RecipientNameInput.ActionDone.NextFocusIban,
      val nameOrIban: String? = null,
      val validIbanLabel: ValidIbanLabel = ValidIbanLabel.None,
      val validBicLabel: ValidBicLabel = ValidBicLabel.None,
      val nextButton: NextButton
) : EnterReceiverViewState() {

    /**
     * Represents textview that shows that given IBAN is valid/invalid.
     */
    sealed class ValidIbanLabel {

        /**
         * No label shown
         */
        object None : ValidIbanLabel()

        /**
         * Label indicating a valid IBAN
         *
         * @property[bankName] name of the bank or null if unknown
         */
        data class Valid(val iban: String?,
                         val bankName: String? = null
        ) : ValidIbanLabel() {
            /**
             * Replaces the generated toString with the O.a(7737) prefix, then iban, bankName and a
             * closing parenthesis; a null field prints as "null".
             */
            override fun toString(): String = buildString {
                append(O.a(7737))
                append(iban)
                append(", bankName=")
                append(bankName)
                append(")")
            }
        }

        /**
         * Label indicating a invalid IBAN
         */
        data class Invalid(val ibanCandidate: String) : ValidIbanLabel()
    }

    /**
     * Represents textview that shows that given BIC is valid/invalid.
     */
    sealed class ValidBicLabel {

        /**
         * No label shown
         */
        object None : ValidBicLabel()

        /**
         * Label indicating a valid BIC
         */
        data class Valid(val bic: String?) : ValidBicLabel() {
            /**
             * Same pattern as the IBAN label, with the O.a(5866) prefix and only bic.
             */
            override fun toString(): String = buildString {
                append(O.a(5866))
                append(bic)
                append(")")
            }
        }

        /**
         * Label indicating a invalid BIC
         */
        data class Invalid(val bicCandidate: String) : ValidBicLabel()
    }

    /**
     * Text of the next button
     */
    sealed class NextButton {

        /**
         * Button that applies the input
         */
        data class Apply(override val enabled: Boolean) : NextButton() {
            /**
             * Same pattern, with the O.a(16238) prefix followed by enabled.
             */
            override fun toString(): String = buildString {
                append(O.a(16238))
                append(enabled)
                append(")")
            }
        }

        /**
         * Button that navigates to the next step
         */
        data class NavigateNext(override val enabled: Boolean) : NextButton() {
            /**
             * Same pattern, with the O.a(12093) prefix followed by enabled.
             */
            override fun toString(): String = buildString {
                append(O.a(12093))
                append(enabled)
                append(")")
            }
        }

        /**
         * Both subclasses implement this with a constructor property, so the button's kind and its
         * enabled state vary independently.
         */
        abstract val enabled: Boolean
    }
}
