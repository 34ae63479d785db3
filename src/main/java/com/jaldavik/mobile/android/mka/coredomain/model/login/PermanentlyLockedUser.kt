/*
 * Holds a login name plus an optional bank code and institute name.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class PermanentlyLockedUser(
    val loginName: String,
    val bankCode: String?,
    val instituteName: String?
)
