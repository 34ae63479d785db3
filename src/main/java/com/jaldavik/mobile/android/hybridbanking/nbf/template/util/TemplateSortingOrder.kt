/*
 * Sorting options for templates, each pairing a field and a direction with a label resource;
 * callers read the label, ask isAsc for the direction and get a reordered copy from sortList.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.util

import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.smob.android.R

/**
 * Both directions of a field share one stringRep, so the label alone cannot tell ascending from
 * descending.
 */
enum class TemplateSortingOrder(val stringRep: Int) {
    DESC_RECIPIENT_NAME(R.string.nbf_sorting_recipient),
    ASC_RECIPIENT_NAME(R.string.nbf_sorting_recipient),
    DESC_AMOUNT(R.string.nbf_sorting_amount),
    ASC_AMOUNT(R.string.nbf_sorting_amount),
    DESC_REFERENCE(R.string.nbf_sorting_reference),
    ASC_REFERENCE(R.string.nbf_sorting_reference);

    fun isAsc(): Boolean = when (this) {
        ASC_RECIPIENT_NAME, ASC_AMOUNT, ASC_REFERENCE -> true
        DESC_RECIPIENT_NAME, DESC_AMOUNT, DESC_REFERENCE -> false
    }

    /**
     * Returns a new list and leaves the input untouched; the sort is stable, so templates with
     * equal keys keep their input order.
     */
    fun sortList(list: List<Template>): List<Template> {
        return when (this) {
            ASC_RECIPIENT_NAME -> list.sortedBy { it.beneficiaryName }
            DESC_RECIPIENT_NAME -> list.sortedByDescending { it.beneficiaryName }
            ASC_AMOUNT -> list.sortedBy { it.amount }
            DESC_AMOUNT -> list.sortedByDescending { it.amount }
            ASC_REFERENCE -> list.sortedBy { it.reference }
            DESC_REFERENCE -> list.sortedByDescending { it.reference }
        }
    }
}
