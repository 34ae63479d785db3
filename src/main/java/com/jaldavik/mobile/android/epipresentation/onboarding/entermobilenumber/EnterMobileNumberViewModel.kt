/*
 * Adds the user's phone number as a contact item through the use case and reports the result as a
 * one-shot navigation event. addContactItem reads the consumer id and access token from the
 * key-value store. A successful response selects an unverified outcome carrying the new id, or a
 * verified outcome that also stores the onboarding-finished flag; a failed result posts the
 * failure action. validatePhoneNumber only checks the format, and addContactItem does not call it.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.entermobilenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.model.onboarding.ContactItem
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.AddContactItemUseCase
import com.jaldavik.mobile.android.nbfutilities.extensions.immutable

class EnterMobileNumberViewModel(
    private val addContactItemUseCase: AddContactItemUseCase,
    private val dbAdapter: DefaultKeyValueDbAdapter,
) : ViewModel() {

    /**
     * postValue can be called from any thread, which suits the suspend addContactItem.
     */
    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> = _navigationEvent.immutable()

    /**
     * International mobile number: starts either with a `+` or with `00`, followed by a digit 1-9
     * and 7 to 32 characters in [0-9 \-().].
     */
    private val INTERNATIONAL_PHONENUMBER_REGEX = "^(\\+|00)[1-9][0-9 \\-().]{7,32}\$".toRegex()

    sealed class NavigationAction {
        data class AddContactItemSuccessful(val contactItemId: String) : NavigationAction()
        object AddContactItemSuccessfulVerified : NavigationAction()
        object AddContactItemFailure : NavigationAction()
    }

    enum class Type(val value: String) {
        PHONE_NUMBER("PhoneNumber"),
        EMAIL_ADDRESS("EmailAddress"),
        EPI_TAG("EpiTag")
    }

    data class ViewState(
        val phoneNumber: String = ""
    )

    /**
     * @param phoneNumber: User input of a mobile phone number.
     */
    suspend fun addContactItem(phoneNumber: String) {
        /**
         * A missing consumer id or access token ends the call silently, with no navigation event
         * posted.
         */
        val consumerId = dbAdapter.loadStringValue("EPI_CONSUMER_ID") ?: return
        val accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN") ?: return
        val contactItem =
            ContactItem(
                type = EnterMobileNumberViewModel.Type.PHONE_NUMBER.value,
                value = phoneNumber
            )

        addContactItemUseCase.execute(accessToken, consumerId, contactItem).run {
            if (isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val addContactItemResponse: AddContactItemResponse = getOrThrow().data
                if (!addContactItemResponse.verified) {
                    _navigationEvent.postValue(NavigationAction.AddContactItemSuccessful(addContactItemResponse.contactItemId))
                } else {
                    // Only a verified contact item marks onboarding finished; the unverified path
                    // passes the new id on instead.
                    dbAdapter.saveBooleanValue("EPI_ONBOARDING_FINISHED", true)
                    _navigationEvent.postValue(NavigationAction.AddContactItemSuccessfulVerified)
                }
            } else {
                _navigationEvent.postValue(NavigationAction.AddContactItemFailure)
            }
        }
    }

    /**
     * Supported mobile number is validated according to INTERNATIONAL_PHONENUMBER
     * which starts either with a `+` or with `00`, followed by a digit 1-9 and 7 to 32 characters
     * in [0-9 \-().]:
     * Examples: +1234567890 +12-34-56-6-7-9-99-9-000000-666666
     */
    fun validatePhoneNumber(input: String): Boolean {
        // The whole input must match; "+4912345" fails because only five characters follow "+4",
        // while "0049 30 123456" passes with eleven after "004".
        return INTERNATIONAL_PHONENUMBER_REGEX.matches(input = input)
    }
}
