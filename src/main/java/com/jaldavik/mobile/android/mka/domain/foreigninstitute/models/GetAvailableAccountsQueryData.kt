/*
 * Holds the inputs for querying a foreign institute's available accounts; the PIN is a mutable
 * char array so it can be wiped.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

data class GetAvailableAccountsQueryData(
    val tanMethodId: Int?,
    val tanMediumName: String?,
    val foreignInstituteBankCode: String,
    val foreignInstituteLoginName1: String,
    val foreignInstituteLoginName2: String?,
    val foreignInstituteLoginName3: String?,
    val foreignInstitutePin: CharArray,
    val publicKey: String
) {
    fun clearPassword() {
        for (i in foreignInstitutePin.indices) {
            // Overwrites in place, so any holder of this same array, including copies, sees the
            // zeros.
            foreignInstitutePin[i] = Char(0)
        }
    }
}
