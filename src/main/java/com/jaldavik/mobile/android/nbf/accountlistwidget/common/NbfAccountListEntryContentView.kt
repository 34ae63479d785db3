/*
 * Custom layout row that shows one account's name, owner, IBAN and logo. It inflates its own
 * binding lazily, and in the layout editor it fills that binding with sample resources.
 * bindAccount fills the views, recasing the owner name and putting the last ten IBAN characters in
 * bold when the IBAN is valid. bindAccountClickable calls bindAccount and then applies enabled or
 * dimmed colors and the name click listener.
 */
package com.jaldavik.mobile.android.nbf.accountlistwidget.common

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaldavik.smob.android.databinding.NbfAccountListEntryContentBinding
import app.strings.StringTable
import androidx.core.content.ContextCompat as ContextResources
import sf.IbanUtils
import sf.NbfAccount
import com.jaldavik.smob.android.R as NbfR

class NbfAccountListEntryContentView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        // Name particles that stay lowercase in owner names
        private val nameParticles: List<String> = listOf(StringTable.get(6900), "zu", "of", "the", "de", "du", "van", "und", "and", "et")
    }

    /**
     * Inflating with this as parent and attach set to true adds the row's views on first access,
     * which the init block triggers in edit mode.
     */
    private val binding: NbfAccountListEntryContentBinding by lazy {
        NbfAccountListEntryContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        if (isInEditMode) {
            binding.sivLogo.setImageResource(NbfR.drawable.ic_gex_sparkasse_logo)
            binding.tvAccountName.setText(NbfR.string.nbf_account_name_example)
            binding.tvDisplayAccountNumber.setText(NbfR.string.nbf_account_iban_example)
            binding.tvOwner.setText(NbfR.string.nbf_account_owner_example)
        }
    }

    /**
     * Two passes are made. For example, "JAN VAN DE BERG-SMIT" becomes "Jan van de Berg-smit" by
     * words and then "Jan van de Berg-Smit" by hyphens. The hyphen pass also capitalizes a
     * particle that directly follows a hyphen.
     */
    private fun formatOwnerName(ownerName: String): String {
        // Lowercase every space-separated word and capitalize it unless it is a name particle
        return ownerName.split(" ").joinToString(" ") { word ->
            val lowerWord = word.lowercase()
            if (lowerWord in nameParticles) {
                // Keep particles lowercase
                lowerWord
            } else {
                lowerWord.replaceFirstChar { it.titlecase() }
            }
        }
        // Capitalize the first character of every hyphen-separated part
        .split("-").joinToString("-") { word ->
            word.replaceFirstChar { it.titlecase() }
        }
    }

    fun bindAccount(account: NbfAccount) {
        binding.tvAccountName.text = account.name()

        // Format owner name with proper capitalization
        binding.tvOwner.text = formatOwnerName(account.ownerName())

        // Check if IBAN is valid and format it accordingly
        val iban = account.iban()
        // More than 10 unformatted characters are needed, or the prefix substring below would get
        // a negative end index.
        if (iban != null && IbanUtils.isValid(iban) && IbanUtils.unformat(iban).length > 10) {
            // Format IBAN with only the last 10 characters in bold
            val spannable = SpannableStringBuilder(iban)

            val unformattedIban = IbanUtils.unformat(iban)

            // Calculate the starting position of the last 10 digits
            val startPos = unformattedIban.substring(0, unformattedIban.length - 10)
            val formattedStartPos = IbanUtils.format(startPos).length
            val endPos = spannable.length

            // Apply bold to last 10 characters
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    formattedStartPos,
                    endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvDisplayAccountNumber.text = spannable
        } else {
            // Invalid or short IBANs are shown as they are. A null IBAN shows the placeholder
            // string.
            binding.tvDisplayAccountNumber.text = account.iban() ?: context.getString(NbfR.string.nbf_null_iban)
        }

        // Load logo
        binding.sivLogo.setImageDrawable(ContextResources.getDrawable(context, account.logo()))
    }

    /**
     * A disabled account is dimmed and its name view is disabled, but the listener is still
     * attached.
     */
    fun bindAccountClickable(account: NbfAccount, isDisabled: Boolean, onNameClickListener: OnClickListener) {
        bindAccount(account)

        binding.tvAccountName.isEnabled = !isDisabled

        val textColor = ContextResources.getColor(
                context,
                if (isDisabled) NbfR.color.nbf_readable_02 else NbfR.color.nbf_readable_01
        )

        binding.tvAccountName.setTextColor(textColor)
        binding.tvOwner.setTextColor(textColor)
        binding.tvDisplayAccountNumber.setTextColor(textColor)

        binding.tvAccountName.setOnClickListener(onNameClickListener)
    }
}
