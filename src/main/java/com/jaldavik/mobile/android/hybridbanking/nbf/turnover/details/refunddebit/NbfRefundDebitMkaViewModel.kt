/*
 * Loads one giro turnover for the given account when created, turns it into a fixed list of
 * summary rows and lets the user request a refund of that debit. Data flows from the fetch use
 * case through buildSummaryList into _summaryItems, which observers read through summaryItems.
 * refundDebitWithOrderId runs the refund use case in viewModelScope, records the outcome in
 * refundStatus and refundError, and fires refundStatusNavEvent.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefundDebitWithOrderIdUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent
import com.jaldavik.mobile.android.nbfcomponents.NbfSummaryListComponent.SummaryItem
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class NbfRefundDebitMkaViewModel(
  private val mkaTurnoverId: String,
  private val accountId: String,
  private val refundDebitWithOrderIdUseCase: RefundDebitWithOrderIdUseCase,
  private val getGiroTurnoverByIdUseCase: GetGiroTurnoverByIdUseCase,
  private val sfDateTimeFormatter: SFDateTimeFormatter,
  val errorHandler: ErrorBottomSheetHandler
) : ViewModel() {

  private val _summaryItems = MutableLiveData<List<NbfSummaryListComponent.SummaryItem>>()
  val summaryItems: LiveData<List<NbfSummaryListComponent.SummaryItem>> = _summaryItems.immutable()

  val refundStatusNavEvent = SingleLiveEvent<Unit>()
  /**
   * False before any refund attempt and after a failed one, true after a successful one.
   */
  var refundStatus = false
  /**
   * Null unless the most recent refund attempt failed.
   */
  var refundError: MkaError? = null

  /**
   * Exposes the handler's own event stream rather than a copy held here.
   */
  val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

  init {
    viewModelScope.launch {
      // A null result posts nothing, so summaryItems then stays without a value.
      getGiroTurnoverByIdUseCase.execute(mkaTurnoverId, accountId)?.let { giroTurnover ->
        _summaryItems.postValue(buildSummaryList(giroTurnover))
      }
    }
  }

  fun refundDebitWithOrderId() {
    viewModelScope.launch {
      // The argument order here is account first, the reverse of the fetch in init.
      refundDebitWithOrderIdUseCase.execute(accountId, mkaTurnoverId)
        .onSuccess {
          // Cleared so an error from an earlier failed attempt is not read after a later success.
          refundError = null
          navigateToStatusScreen(true)
        }.onFailure { throwable ->
          refundError = MkaError.convertIfNeeded(throwable)
          navigateToStatusScreen(false)
        }
    }
  }

  /**
   * Replaces the whole list, including one built in init if this is posted later; postValue lets
   * it be called off the main thread.
   */
  fun setItems(summaryItems: List<NbfSummaryListComponent.SummaryItem>) {
    _summaryItems.postValue(summaryItems)
  }

  fun getFormattedDate(date: LocalDate): String {
    return sfDateTimeFormatter.format(date)
  }

  private fun navigateToStatusScreen(status: Boolean) {
    refundStatusNavEvent.call()
    refundStatus = status
  }

  /**
   * Rows always come in this order, and every nullable field falls back to an empty string. For
   * example, a turnover with no iban still gets a first row whose sub-content is
   * IbanUtils.format(""). bookingDate is formatted directly, while valueDate is formatted only
   * when present.
   */
  private fun buildSummaryList(giroTurnover: GiroTurnover): List<NbfSummaryListComponent.SummaryItem> {
    return listOf(
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_credit_refund_debit)
        .contentString(giroTurnover.name ?: "")
        .subContentString(IbanUtils.format(giroTurnover.iban ?: ""))
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_transfer_summary_amount)
        .contentString(giroTurnover.amount?.toDisplayAmount() ?: "")
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_turnover_details_reference)
        .contentString(giroTurnover.reference ?: "")
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_turnover_details_creditor)
        .contentString(giroTurnover.creditorId ?: "")
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_turnover_details_mandate_reference)
        .contentString(giroTurnover.mandateReference ?: "")
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_turnover_details_booking_date)
        .contentString(getFormattedDate(giroTurnover.bookingDate))
        .build(),
      SummaryItem.Builder()
        .titleResourceId(R.string.nbf_turnover_details_value_date)
        .contentString(giroTurnover.valueDate?.let { getFormattedDate(it) } ?: "")
        .build()
    )
  }
}
