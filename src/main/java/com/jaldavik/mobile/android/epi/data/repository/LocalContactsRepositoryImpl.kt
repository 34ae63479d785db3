/*
 * Reads the device contacts provider through the context's ContentResolver and builds two maps
 * keyed by contact ID, one of display names and one of phone numbers. The two loaders share no
 * state, so callers can join the maps on the ID. Each cursor is closed by use, and a null cursor
 * gives an empty map.
 */
package com.jaldavik.mobile.android.epi.data.repository

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import com.jaldavik.mobile.android.epi.domain.repository.LocalContactsRepository

class LocalContactsRepositoryImpl(private val context: Context) :
    LocalContactsRepository {

    /**
     * Walks every contact row once, from first to past-last. An empty cursor skips the loop and
     * returns an empty map.
     */
    override fun loadContactNamesWithID(): HashMap<String, String> {
        val contactNamesWithID = hashMapOf<String, String>()
        val cr: ContentResolver = context.contentResolver
        cr.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val contactId =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                    val contactName =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                    // The ID is the key, so a repeated ID keeps the name from the later row.
                    contactNamesWithID[contactId] = contactName
                    cursor.moveToNext()
                }
            }

        }

        return contactNamesWithID
    }

    override fun loadPhoneNumbersWithID(): HashMap<String, String> {
        val contactNumbersWithID = hashMapOf<String, String>()
        val cr: ContentResolver = context.contentResolver

        cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    // The key is the owning contact's ID, not the phone row's own ID, so it
                    // matches the keys from loadContactNamesWithID.
                    val contactId =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))

                    var phoneNumber =
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Fall back to the normalized number when no number is stored
                    if (phoneNumber.isNullOrEmpty()) {
                        phoneNumber =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                    }
                    // A contact with several phone rows keeps only the last one read. For example,
                    // two rows for contact 7 leave just the second number.
                    contactNumbersWithID[contactId] = phoneNumber
                    cursor.moveToNext()
                }
            }
        }
        return contactNumbersWithID
    }
}
