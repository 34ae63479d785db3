/*
 * Backs an autocomplete dropdown of banks whose contents come entirely from a SparkassenFilter
 * that calls back into this adapter. The filter delivers matching banks through onNewList, which
 * converts and stores them and then redraws. It delivers the typed text through onFilterUpdated.
 * When a row is built, getView checks which field contains that text, shows that field as the
 * title and puts the other two fields in the subtitle. Until the first callback the list is empty
 * and getCount returns 0.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseBankAutocompleteEntryBinding
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import com.jaldavik.mobile.android.mka.presentation.filter.SparkassenFilter

/**
 * Adapter which displays bank names, codes, bics and shows them in dropdown menu when typing in autocomplete text field
 */
class ChooseBankAdapter(
    bankListUseCases: BankListUseCases,
    private val converter: BankListPresentationConverter,
    sparkasseAndBwOnly: Boolean = true,
    filterBrandingInstitute: Boolean = false,
    filterMbaOnboardingBlzList: List<String> = emptyList()
) : BaseAdapter(), Filterable, SparkassenFilter.Callback {

    companion object {
        /**
         * Joins two already formatted parts with " - " in positional order.
         */
        private const val TEXT_FORMAT = "%1\$s - %2\$s"
        /**
         * Tells getView which bank field to use as the row title.
         */
        private const val SORT_BLZ_ON_TOP = 0
        private const val SORT_NAME_ON_TOP = 1
        private const val SORT_BIC_ON_TOP = 2
    }

    /**
     * Stays empty until the filter reports its first result.
     */
    private var bankList = emptyList<BankListPresentationItem>()

    /**
     * Passes this adapter as the callback, so filter results come back through onNewList and
     * onFilterUpdated.
     */
    private val sparkassenFilter = SparkassenFilter(
        bankListUseCases,
        this,
        sparkasseAndBwOnly,
        filterBrandingInstitute,
        filterMbaOnboardingBlzList
    )

    /**
     * Holds the last constraint from the filter; it is null before any is reported.
     */
    var constraint: String? = null

    override fun onNewList(bankList: List<Bank>) {
        // Stores the converted list with Sparkasse entries first, so positions refer to that order
        // and not the filter's.
        this.bankList = converter.convert(bankList)
        notifyDataSetChanged()
    }

    override fun onFilterUpdated(constraint: String) {
        // Only stores the text and does not notify; rows pick it up the next time getView runs.
        this.constraint = constraint
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, and the passed-in view is not reused.
        val binding = NbfChooseBankAutocompleteEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Position must be below getCount, or the list lookup throws.
        val bankItem = bankList[position]
        val textFormatedBankCodeWithLabel = parent.context.getString(
            R.string.nbf_choose_bank_blz_prefix,
            bankItem.bank.bankCode
        )
        val textFormatedBicWithLabel = parent.context.resources.getString(
            R.string.nbf_choose_bank_bic_prefix,
            bankItem.bank.bic
        )

        // If no field matches or the constraint is null, neither text is set and only the icon
        // changes.
        when (getSortId(bankItem, constraint)) {
            SORT_BLZ_ON_TOP -> {
                // Set title
                binding.tvItemEntryTitle.text = textFormatedBankCodeWithLabel

                // Set text
                binding.tvItemEntryText.text = String.format(
                    TEXT_FORMAT,
                    textFormatedBicWithLabel,
                    bankItem.bank.name
                )
            }
            SORT_NAME_ON_TOP -> {
                // Set title
                binding.tvItemEntryTitle.text = bankItem.bank.name

                // Set text
                binding.tvItemEntryText.text = String.format(
                    TEXT_FORMAT,
                    textFormatedBankCodeWithLabel,
                    textFormatedBicWithLabel
                )
            }
            SORT_BIC_ON_TOP -> {
                // Set title
                binding.tvItemEntryTitle.text = textFormatedBicWithLabel

                // Set text
                binding.tvItemEntryText.text = String.format(
                    TEXT_FORMAT,
                    textFormatedBankCodeWithLabel,
                    bankItem.bank.name
                )
            }
            else -> {
            }
        }

        // Set icon
        binding.ivIcon.setImageResource(bankItem.iconResId)

        return binding.root
    }

    /**
     * Returns a sort id for the given bank. The sort id depends on the constraint and on the field which includes the
     * constraint string
     */
    private fun getSortId(bank: BankListPresentationItem, constraint: String?) =
        when {
            constraint == null -> -1
            bank.bank.bankCode.contains(constraint, true) -> SORT_BLZ_ON_TOP
            bank.bank.name.contains(constraint, true) -> SORT_NAME_ON_TOP
            bank.bank.bic.contains(constraint, true) -> SORT_BIC_ON_TOP
            else -> -1
        }

    /**
     * Returns the presentation item, whose toString gives only the bank code.
     */
    override fun getItem(position: Int): Any = bankList[position]

    /**
     * Ids are positions, so they change whenever a new list arrives.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = bankList.size

    override fun getFilter(): Filter = sparkassenFilter

    /**
     * Typed version of getItem for callers that need the item.
     */
    fun getBank(position: Int) = bankList[position]
}
