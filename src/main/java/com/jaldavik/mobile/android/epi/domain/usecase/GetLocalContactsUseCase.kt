/*
 * Builds the device contact list by loading names and phone numbers separately, joining them on
 * contact ID and converting each number to E.164 with the German region, then pairing every kept
 * contact with the proxy hash of its converted number.
 */
package com.jaldavik.mobile.android.epi.domain.usecase

import android.telephony.PhoneNumberUtils
import com.jaldavik.mobile.android.epi.domain.model.Contact
import com.jaldavik.mobile.android.epi.domain.repository.LocalContactsRepository
import java.util.Locale

/**
 *
 *  Fetches the contacts that are stored on the device of the users.
 *  And creates the proxyHash for each number of the contacts.
 */
public class GetLocalContactsUseCase(
    private val localContactsRepository: LocalContactsRepository,
    private val formProxyHashFromPhoneNumberUseCase: FormProxyHashFromPhoneNumberUseCase
) {

    public fun execute(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        val contactNamesWithId = localContactsRepository.loadContactNamesWithID()
        // An empty number collection becomes null, so every lookup below yields null and an empty
        // list is returned.
        val phoneNumbersWithId = localContactsRepository.loadPhoneNumbersWithID().ifEmpty {
            null
        }
        val result = contactNamesWithId.mapNotNull { (id, name) ->
            val phoneNumber = phoneNumbersWithId?.get(id)
            phoneNumber?.let {
                // A number that cannot be converted gives null, and mapNotNull drops that contact;
                // the hash is taken from the converted number, not the raw one.
                val parsedPhoneNumber = PhoneNumberUtils.formatNumberToE164(it, Locale.GERMANY.country)
                parsedPhoneNumber?.let {
                    Contact(
                        name = name,
                        phoneNumber = parsedPhoneNumber,
                        payeeProxyHash = formProxyHashFromPhoneNumberUseCase
                            .execute(phoneNumber = parsedPhoneNumber)
                    )
                }
            }
        }
        contacts.addAll(elements = result)
        return contacts
    }
}
