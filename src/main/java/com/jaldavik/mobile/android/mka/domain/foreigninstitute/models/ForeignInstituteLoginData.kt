/*
 * Parcelable holder for login names, a PIN kept as a mutable CharArray, and a public key.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ForeignInstituteLoginData(

        val loginName1: String,
        val loginName2: String?,
        val loginName3: String?,
        val pin: CharArray,
        val publicKey: String

) : Parcelable
