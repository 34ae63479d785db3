/*
 * Carries the data a TAN entry step needs and passes it between Android components through a
 * Parcel. writeToParcel writes the fields in one fixed order, and CREATOR reads them back in that
 * same order. Each nullable nested object is preceded by an int flag: 0 means absent and 1 means
 * present. The companion's create builds a login-SCA instance from a chosen security method and
 * its signature challenge.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.tan

import android.os.Parcel
import android.os.Parcelable

import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount

import sf.SecurityMethodSelection
import sf.SignatureChallenge

/**
 * Only senderIban, beneficiary, isLoginSca and pollingValues have defaults, so a caller must pass
 * every other field, even when it is null.
 */
data class TanInputData(
    val userName: String,
    val accountKey: String?,
    val tanMethodId: Int,
    val tanMethodName: String,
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
    val pollingValues: Tan2PollingValues? = null,
) : Parcelable {

    /**
     * create sets every payment field (IBANs, beneficiary, amount) and both orderReference and
     * warningMessage to null.
     */
    companion object {
        /** Builds the input data for a login SCA from the selected security method and its signature challenge. */
        fun create(
            userName: String,
            securityMethodSelection: SecurityMethodSelection,
            signatureChallenge: SignatureChallenge,
            accountKey: String? = null,
            pollingValues: Tan2PollingValues? = null
        ): TanInputData = TanInputData(
            userName = userName,
            accountKey = accountKey,

            tanMethodId = securityMethodSelection.method.id,
            tanMethodName = securityMethodSelection.method.name,
            tanMediumDescription = signatureChallenge.header,

            orderId = signatureChallenge.body,
            orderReference = null,

            tanMedia = securityMethodSelection.tanMedia?.value,
            tanInfoText = signatureChallenge.footer,
            warningMessage = null,

            challenge = signatureChallenge.challengeFor(securityMethodSelection.method.id),

            senderIban = null,
            beneficiaryIban = null,
            beneficiary = null,
            amount = null,

            isLoginSca = true,
            pollingValues = pollingValues
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TanInputData> = object : Parcelable.Creator<TanInputData> {
            // Every read must match the write order in writeToParcel, because moving or adding a
            // field on one side shifts every later read.
            override fun createFromParcel(parcel: Parcel): TanInputData {
                return TanInputData(
                    userName = parcel.readString()!!,
                    accountKey = parcel.readString(),

                    tanMethodId = parcel.readInt(),
                    tanMethodName = parcel.readString()!!,
                    tanMediumDescription = parcel.readString(),

                    orderId = parcel.readString(),
                    orderReference = parcel.readString(),

                    tanMedia = parcel.readString(),
                    tanInfoText = parcel.readString(),
                    warningMessage = parcel.readString(),

                    challenge = parcel.readString(),

                    senderIban = parcel.readString(),
                    beneficiaryIban = parcel.readString(),
                    beneficiary = parcel.readString(),
                    amount = if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                    isLoginSca = parcel.readInt() != 0,
                    pollingValues = if (parcel.readInt() == 0) null
                    else Tan2PollingValues.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<TanInputData?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(accountKey)

        parcel.writeInt(tanMethodId)
        parcel.writeString(tanMethodName)
        parcel.writeString(tanMediumDescription)

        parcel.writeString(orderId)
        parcel.writeString(orderReference)

        parcel.writeString(tanMedia)
        parcel.writeString(tanInfoText)
        parcel.writeString(warningMessage)

        parcel.writeString(challenge)

        parcel.writeString(senderIban)
        parcel.writeString(beneficiaryIban)
        parcel.writeString(beneficiary)

        // The flag lets the reader tell a null amount from a present one; for example, writing 1
        // followed by the amount's own fields.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // isLoginSca is written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if(isLoginSca) 1 else 0)

        if (pollingValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pollingValues.writeToParcel(parcel, flags)
        }
    }
}
