/*
 * Fills in receiver bank details by cutting the bank code out of the IBAN and looking up its name
 * and BIC with a BLZ/BIC helper. The IBAN-only flag comes from SepaUtils, using the HBCI user of
 * the sender account.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.smob.android.data.BlzBicDbHelper
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.SepaUtils

class ReceiverBankFactoryHbciImpl(
    private val dataManager: DataManager,
    private val blzBicDbHelper: BlzBicDbHelper
) : ReceiverBankFactory {

    override fun fromIban(senderAccountId: AccountIdValue?, iban: String): ReceiverBankFactory.ReceiverBank {
        // A null id gives a null account and user, while a non-numeric id makes toLong throw
        // NumberFormatException.
        val fromAccount = senderAccountId?.value?.toLong()?.let {
            dataManager.getKonto(it)
        }
        val senderHbciBenutzer: Benutzer? = fromAccount?.hbciBenutzer

        // Characters 5-12 of a German IBAN hold the BLZ
        val receiverBlz = if (iban.length >= 12) iban.substring(4, 12) else null

        // If the IBAN is shorter than 12 characters the BLZ stays null, and both helpers receive
        // null.
        return ReceiverBankFactory.ReceiverBank(
            name = blzBicDbHelper.getBankName(receiverBlz),
            bic = blzBicDbHelper.getBic(receiverBlz),
            isIbanOnlySupported = SepaUtils.isIbanOnlySupported(senderHbciBenutzer, iban)
        )
    }
}
