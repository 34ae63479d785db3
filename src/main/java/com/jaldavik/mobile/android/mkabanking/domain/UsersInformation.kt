/*
 * Groups users into branding users and other users alongside the branding bank's code and name,
 * with lookup of a branding user by ID.
 */
package com.jaldavik.mobile.android.mkabanking.domain

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelectionWithName
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.PinRules

class UsersInformation(
    val brandingBankCode: String?,
    val brandingBankName: String?,
    val brandingUsers: List<UserInfo>,
    val otherUsers: List<UserInfo>,
) {

    /**
     * Returns the first branding user with this exact userId, or null; otherUsers are never
     * searched.
     */
    fun brandingUser(userId: String) = brandingUsers.find { it.userId == userId }

    data class UserInfo(
        val id: Long,
        val bankName: String?,
        val bankCode: String?,
        val userId: String,
        val pin: CharArray? = null,
        val pinRules: PinRules? = null,
        val securityMethodSelection: SecurityMethodSelectionWithName? = null,
        val isPossibleBrandingInstitute: Boolean,
    )
}
