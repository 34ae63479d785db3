/*
 * Holds the editable state for splitting one turnover's amount into 2 to 5 parts, each with a
 * positive amount, an optional category and optional tags, plus an error message beside the amount
 * and the category. Entry 0 is never set directly: validateAmounts recomputes it as the base
 * amount minus the other parts, so a valid split adds up to the original. Every change replaces
 * _data with a new list, and the amount and category setters then run their matching validation.
 * build turns the state into change requests only when no entry has an error, and it restores the
 * original sign.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.TagChangeRequest
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.model.Amount

class PartTurnoverBuilder(
    private val originalAmount: Amount,
    partTurnovers: List<PartTurnover>?,
    private val resourceProvider: ResourceProvider,
) {
    companion object {
        const val MIN_PART_TURNOVERS = 2
        const val MAX_PART_TURNOVERS = 5
    }

    /**
     * Existing parts start as positive amounts with no errors attached, so isChanged also turns
     * true once any validation message is set.
     */
    val originalData: List<Data> = partTurnovers?.map {
        Data(
            amount = it.amount.asPositive() to null,
            category = it.categoryId to null,
            tags = it.tags?.map { it.name }
        )
    }.orEmpty()

    /**
     * All amounts are handled as positive, and build reapplies the sign of originalAmount.
     */
    val baseAmount: Amount = originalAmount.asPositive()
    private var _data: List<Data> = originalData

    val data get() = _data
    val count get() = _data.size
    val isChanged get() = originalData != data

    private val firstEntry get() = _data[0]

    /**
     * indexOfFirst yields -1, not null, when no entry has an error.
     */
    val indexOfFirstError: Int? get() = _data.indexOfFirst { it.hasError }
    val isValid get() = _data.none { it.hasError }

    init {
        // Fill up to the minimum number of part turnovers
        while (count < MIN_PART_TURNOVERS) {
            // With null input or a single part, zero-amount entries are appended until there are
            // two; validateAmounts(false) then sets entry 0 without flagging untouched parts.
            add()
        }
        validateAmounts(false)
    }

    operator fun get(index: Int) = _data[index]

    /**
     * Entry 0 holds the remainder and cannot be removed; any other index is dropped and the
     * remainder recomputed, and an index past the end throws from removeAt.
     */
    fun remove(index: Int): Boolean {
        if (index == 0) {
            return false
        }
        _data = _data.toMutableList().apply { removeAt(index) }
        validateAmounts()
        return true
    }

    /**
     * New parts start at zero with no category and are not validated here, so they show no error
     * until a validation runs.
     */
    fun add(): Boolean {
        if (count >= MAX_PART_TURNOVERS) {
            return false
        }
        _data = _data + listOf(Data(
            amount = baseAmount.asZero to null,
            category = null to null,
            tags = null,
        ))
        return true
    }

    /**
     * Entry 0 is derived, so only later entries accept an amount.
     */
    fun setAmount(index: Int, amount: Amount) {
        if (index == 0) {
            throw IllegalArgumentException("The amount at index 0 cannot be changed")
        }
        if (amount.isNegative) {
            throw IllegalArgumentException("The amount must not be negative")
        }
        setData(index, _data[index].copy(amount = this[index].amount.copy(first = amount.asPositive())))
        validateAmounts()
    }

    fun setCategory(index: Int, categoryId: Int) {
        setData(index, _data[index].copy(category = this[index].category.copy(first = categoryId)))
        validateCategories()
    }

    fun setTags(index: Int, tags: List<String>?) {
        setData(index, _data[index].copy(tags = tags))
    }

    private fun setData(index: Int, newData: Data) {
        _data = data.toMutableList().apply { set(index, newData) }
    }

    /**
     * With calculateErrors false, entry 0 is still recomputed but every amount error on the later
     * entries is cleared.
     */
    fun validateAmounts(calculateErrors: Boolean = true) {
        // A lone entry simply takes the whole base amount.
        if (count == 1) {
            setData(0, firstEntry.copy(amount = baseAmount to null))
            return
        }
        // Example: with base 100 and later parts 30 and 50, the sum 80 is below 100, so entry 0
        // becomes 20 with no error. With later parts 60 and 40, the sum 100 reaches 100, so entry
        // 0 resets to 100 and each nonzero later part gets the sum error.
        val remainingPartAmountGreaterThanOriginal = _data.takeLast(count - 1)
            .map { it.amount.first }
            .reduce { acc, next -> acc + next } >= baseAmount

        val errorMessageOnRemainingAmounts = if (remainingPartAmountGreaterThanOriginal) {
            setData(0, firstEntry.copy(amount = baseAmount to null))
            resourceProvider.getString(R.string.nbf_part_turnover_splitting_validation_error_amount_sum)
        } else {
            setData(0, firstEntry.copy(amount = (baseAmount - _data.takeLast(count - 1).map { it.amount.first }.reduce { acc, next -> acc + next }) to null))
            null
        }
        (1 until count).forEach { index ->
            setAmountError(index, if (!calculateErrors) {
                // For any single entry, a zero amount error takes precedence over the sum error.
                null
            } else if (this[index].amount.first.isZero) {
                resourceProvider.getString(R.string.nbf_part_turnover_splitting_validation_error_amount_is_zero)
            } else {
                errorMessageOnRemainingAmounts
            })
        }
    }

    fun validateCategories() {
        // An empty list needs no category check.
        if (count < 1) {
            return
        }
        for (index in 0 until count) {
            // Every entry, entry 0 included, needs a category: a missing one sets the error and a
            // set one clears it.
            setCategoryError(index, if (this[index].category.first == null) {
                resourceProvider.getString(R.string.nbf_part_turnover_splitting_validation_error_category_not_set)
            } else {
                null
            })
        }
    }

    private fun setAmountError(index: Int, errorMessage: String?) {
        setData(index, _data[index].copy(amount = this[index].amount.first to errorMessage))
    }

    private fun setCategoryError(index: Int, errorMessage: String?) {
        setData(index, _data[index].copy(category = this[index].category.first to errorMessage))
    }

    fun build(): List<PartTurnoverChangeRequest>? {
        // This relies on validateCategories having run so that each null category carries an
        // error; otherwise the !! below throws.
        if (!isValid) {
            return null
        }
        return _data.map {
            PartTurnoverChangeRequest(
                categoryId = it.category.first!!,
                amount = if (originalAmount.isNegative) {
                    // If the original amount was negative, the new ones also need to be negative
                    it.amount.first.negate()
                } else {
                    it.amount.first
                },
                tags = it.tags?.map(::TagChangeRequest)
            )
        }
    }

    data class Data(
        val amount: Pair<Amount, String?>,
        val category: Pair<Int?, String?>,
        val tags: List<String>?
    ) {
        /**
         * Computed once at construction, which holds because every change builds a new Data
         * through copy.
         */
        val hasError = amount.second != null || category.second != null
    }
}
