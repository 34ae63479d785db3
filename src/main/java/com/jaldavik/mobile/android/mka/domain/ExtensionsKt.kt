/*
 * Independent domain extensions with no shared state and no required call order.
 */
@file:JvmName("ExtensionsKt")

package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

/**
 * Overwrites each element with NUL in place, keeping the array's size.
 */
fun CharArray.clear() {
    for (i in indices) {
        this[i] = '\u0000'
    }
}

/**
 * Suspends while the PIN is transformed with the login's public key; the login names are copied
 * unchanged.
 */
suspend fun ForeignInstituteLoginData.toForeignInstituteLogin(
    pinEncrypter: ForeignInstitutePinEncrypter,
) = ForeignInstituteLogin(
    loginName1 = this.loginName1,
    loginName2 = this.loginName2,
    loginName3 = this.loginName3,
    pin = pinEncrypter.transformPinForServer(this.pin, this.publicKey)
)

/**
 * If no method's TAN id is known, returns the original list instead of an empty one.
 */
fun List<SecurityMethod>.removeUnknownTanMethods() =
    filter { TanTypes.containsKnown(it.tanMethod.id) }.ifEmpty { this }
