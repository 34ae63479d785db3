/*
 * An Android Filter that runs the bank search use case on the filter's worker thread and hands the
 * matching banks back through a Callback. performFiltering blocks on the suspending use case, then
 * reports the query text. publishResults, which the framework runs afterwards on the main thread,
 * then delivers the list.
 */
package com.jaldavik.mobile.android.mka.presentation.filter

import android.widget.Filter

import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases

import kotlinx.coroutines.runBlocking

internal class SparkassenFilter(
    private val useCases: BankListUseCases,
    private val callback: Callback,
    private val sparkasseAndBwOnly: Boolean = true,
    private val filterBrandingInstitute: Boolean = false,
    private val filterMbaOnboardingBlzList: List<String> = emptyList()
) : Filter() {

    interface Callback {
        fun onFilterUpdated(constraint: String)
        fun onNewList(bankList: List<Bank>)
    }

    /**
     * A null constraint returns null, so neither callback fires; otherwise runBlocking waits for
     * filterBy's result.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults? = constraint?.let {
        runBlocking {
            useCases.filterBy(it.toString(), sparkasseAndBwOnly, filterBrandingInstitute, filterMbaOnboardingBlzList)
        }.let {
            FilterResults().apply {
                count = it.size
                values = it
            }
        }.also {
            // This fires on the worker thread, before publishResults delivers the list.
            callback.onFilterUpdated(constraint.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        results?.let {
            // A null values field becomes an empty list, so onNewList always receives a list.
            callback.onNewList((results.values as List<Bank>?) ?: emptyList())
        }
    }
}
