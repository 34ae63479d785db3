/*
 * Declares a source of two string-to-string maps, each returned as a java.util.HashMap.
 */
package com.jaldavik.mobile.android.epi.domain.repository

import java.util.HashMap

interface LocalContactsRepository {
    fun loadPhoneNumbersWithID(): HashMap<String, String>
    fun loadContactNamesWithID(): HashMap<String, String>
}
