/*
 * Holds the data a TAN input step needs and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * stores values without names. The companion's create method builds a login SCA instance from a
 * security method selection and a signature challenge.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.mka.coredomain.model.login.SignatureChallenge
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.model.Amount

data class TanInputData(
    val userName: String?,
    val accountId: String?,
    val tanMethodId: Int,
    val tanMediumDescription: String?,
    val orderId: String?,
    val orderReference: String?,
    val tanMedia: String?,
    val tanInfoText: String?,
    val warningMessage: String?,
    val challenge: String?,
    val senderIban: String? = null,
    val beneficiaryIban: String?,
    val beneficiary: String? = null,
    val amount: Amount?,
    val isLoginSca: Boolean = false,
    val pollingValues: Tan2PollingValues? = null
) : Parcelable {
    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    /**
     * Writing order here must match the reading order in createFromParcel. Reordering, adding or
     * removing a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userName)
        writeString(accountId)
        writeInt(tanMethodId)
        writeString(tanMediumDescription)
        writeString(orderId)
        writeString(orderReference)
        writeString(tanMedia)
        writeString(tanInfoText)
        writeString(warningMessage)
        writeString(challenge)
        writeString(senderIban)
        writeString(beneficiaryIban)
        writeString(beneficiary)
        // The amount is written with its class name, so readParcelable can restore it, including
        // null.
        writeParcelable(amount, flags)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
        // nonzero means true.
        writeInt(if (isLoginSca) 1 else 0)
        // Presence flag followed by the polling values, if any
        if (pollingValues == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The polling values' own fields follow the presence flag directly in the same parcel.
            pollingValues.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Builds a login SCA instance. orderId takes the challenge's orderReference while
         * orderReference itself stays null. The challenge text is chosen by the selected
         * tanMethodId. Warning and transfer fields are null.
         */
        @Suppress("LongParameterList")
        fun create(
            userName: String?,
            securityMethodSelection: SecurityMethodSelection,
            signatureChallenge: SignatureChallenge,
            accountId: String? = null,
            pollingValues: Tan2PollingValues? = null
        ): TanInputData = TanInputData(
            userName = userName,
            accountId = accountId,
            tanMethodId = securityMethodSelection.tanMethodId,
            tanMediumDescription = signatureChallenge.tanMediumDescription,
            orderId = signatureChallenge.orderReference,
            orderReference = null,
            tanMedia = securityMethodSelection.tanMediumName,
            tanInfoText = signatureChallenge.tanInfoText,
            warningMessage = null,
            challenge = signatureChallenge.getChallenge(securityMethodSelection.tanMethodId),
            senderIban = null,
            beneficiaryIban = null,
            beneficiary = null,
            amount = null,
            isLoginSca = true,
            pollingValues = pollingValues
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<TanInputData> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Each read consumes the next value in write order, so the argument order below
                // mirrors writeToParcel.
                TanInputData(
                    userName = readString(),
                    accountId = readString(),
                    tanMethodId = readInt(),
                    tanMediumDescription = readString(),
                    orderId = readString(),
                    orderReference = readString(),
                    tanMedia = readString(),
                    tanInfoText = readString(),
                    warningMessage = readString(),
                    challenge = readString(),
                    senderIban = readString(),
                    beneficiaryIban = readString(),
                    beneficiary = readString(),
                    amount = readParcelable(TanInputData::class.java.classLoader),
                    isLoginSca = readInt() != 0,
                    pollingValues = if (readInt() == 0) {
                        null
                    } else {
                        // Reads the polling values from the current parcel position, right after
                        // the flag.
                        Tan2PollingValues.CREATOR.createFromParcel(source)
                    }
                )
            }

            // Supplies the null-filled array that Parcelable.Creator requires for array
            // unparcelling.
            override fun newArray(size: Int): Array<TanInputData?> = arrayOfNulls(size)
        }
    }
}
