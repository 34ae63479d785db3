package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.turnover.NbfQuickActionBlacklist
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.lib.SepaUtils

/**
 * Turnover-detail actions of an MKA turnover: whether refundable debit, template and re-transfer
 * are offered (the rules of the HBCI handler, over the values the caller resolved), and copying
 * an entry to the clipboard.
 */
class TurnoverDetailsHandler {

    fun showRefundableDebit(turnover: GiroTurnover): Boolean = turnover.refundableDebit == true

    fun showTemplate(turnover: GiroTurnover, isIbanOnlySupported: Boolean): Boolean =
        isContainingLegalSepaData(turnover, isIbanOnlySupported) &&
            !NbfQuickActionBlacklist.isBlacklisted(turnover)

    fun showReTransfer(
        turnover: GiroTurnover,
        isSepaTransactionAllowed: Boolean,
        isMobileTanVerfahren: Boolean,
        isIbanOnlySupported: Boolean,
    ): Boolean {
        // Blocked when SMS TAN is not allowed and the user's active method is a mobile TAN method.
        val isManualTanConstraintBroken = isMobileTanVerfahren && !injectFeatureManager().isSmsTanAllowed
        return !NbfQuickActionBlacklist.isBlacklisted(turnover) && isSepaTransactionAllowed &&
            !isManualTanConstraintBroken && isContainingLegalSepaData(turnover, isIbanOnlySupported)
    }

    /**
     * A valid IBAN is always required; the BIC must also pass offline validation unless the user
     * is IBAN-only for this IBAN.
     */
    private fun isContainingLegalSepaData(turnover: GiroTurnover, isIbanOnlySupported: Boolean): Boolean {
        val iban = turnover.iban ?: return false
        return SepaUtils.validateIbanFormat(iban) &&
            (isIbanOnlySupported || SepaUtils.validateBicOffline(turnover.bic))
    }

    fun onCopyItemDetailToClipboard(label: String?, text: String?, context: FragmentActivity) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(
            context,
            String.format(context.getString(R.string.copied_to_clipboard), text),
            Toast.LENGTH_SHORT
        ).show()
    }
}
