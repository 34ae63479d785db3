/*
 * Supports the standing-order screens by finding the account named in the shared transfer data and
 * returning the transfer helper that the core holds. It also checks a chosen date against that
 * helper's lead-time bounds. isValidDate reads the same transferCore.transferHelper that
 * getTransferHelper returns after onKontoChange.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared

import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.extensions.toLocalDate
import com.jaldavik.smob.android.transfer.UiHelperDauerauftrag
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcde

import org.threeten.bp.LocalDate

class NbfSOSharedViewModel(
    private val dataManager: DataManager,
    private val sfClock: SFClock,
    private val transferCore: TransferCoreHkcde
) : ViewModel() {

    fun getTransferHelper(transferData: SharedBankTransferData?): UiHelperDauerauftrag? {
        // A null transfer data or account id falls back to -1 as the lookup key.
        val selectedKonto = dataManager.getKonto(transferData?.accountIdValue?.value?.toLong() ?: -1L)
        // The core is switched to the account and its helper returned only when an account is
        // found; otherwise the result is null.
        selectedKonto?.let {
            transferCore.onKontoChange(it)
            return transferCore.transferHelper
        }

        return null
    }

    /**
     * Both bounds are exclusive, so a date equal to the min or max lead-time date returns false
     * and the day after the min date is the earliest accepted.
     */
    fun isValidDate(selection: LocalDate): Boolean {
        //minDate < Valuta < maxDate
        return selection.isAfter(transferCore.transferHelper.minVorlaufzeitFromBpd.calendar.toLocalDate()) &&
                selection.isBefore(transferCore.transferHelper.maxVorlaufzeitFromBpd.calendar.toLocalDate())

    }
}
