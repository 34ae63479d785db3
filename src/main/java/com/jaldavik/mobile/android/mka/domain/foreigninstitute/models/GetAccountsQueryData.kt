package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

/**
 * As a data class, equals compares the pin array by reference, not content.
 */
data class GetAccountsQueryData(
        val tanMediumName: String?,
        val foreignInstituteObvId: String,
        val foreignInstituteLoginName1: String?,
        val foreignInstituteLoginName2: String?,
        val foreignInstituteLoginName3: String?,
        val foreignInstitutePin: CharArray?,
        val publicKey: String?
) {
    /**
     * Loopt durch alle Zeichen von [foreignInstitutePin] (wenn gesetzt) und entfernt diese.
     * Indiziert, dass das Passwort aus dem Speicher gelöscht werden soll
     */
    fun clearPassword() {
        foreignInstitutePin ?: return
        for (index in 0 until foreignInstitutePin.size) {
            // Zeroes in place, so every holder of this array sees the wipe.
            foreignInstitutePin[index] = 0.toChar()
        }
    }
}
