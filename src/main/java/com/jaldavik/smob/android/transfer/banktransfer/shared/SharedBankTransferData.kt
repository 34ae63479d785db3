/*
 * Holds the values of a bank-transfer form as an immutable, parcelable set of optional wrappers.
 * Factories build it from a QR code, a decoded photo bundle, a stored template, an account
 * turnover, legacy TransferData or today's date, and the two converters turn it into the request
 * payloads. Parceling writes a presence flag before each optional wrapper; the creator reads the
 * fields back in the same fixed order, so both sides must change together. Execution dates taken
 * from QR or photo data are moved to the next valid date by a validator that the companion builds
 * once.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest as TransferPayload
import com.jaldavik.mobile.android.mka.domain.model.templates.Template as TransferTemplate
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest as StoredTransferPayload
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.extensions.toLocalDate
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.GiroUmsatz as Turnover
import com.jaldavik.smob.android.model.NbfAmount
import com.jaldavik.smob.android.model.QRCodeData as QrCodeData
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes.TimeUnit
import com.jaldavik.smob.android.phototransfer.GiniDecoder
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import ekenmmmh.H
import org.koin.java.KoinJavaComponent
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Every field defaults to null, so each factory sets only what its source knows, and copy can
 * replace some fields while keeping the others.
 */
data class SharedBankTransferData(
  val accountIdValue: AccountIdValue? = null,
  val accountKeyValue: AccountKeyValue? = null,
  val senderIbanValue: SenderIbanValue? = null,
  val senderNameValue: SenderNameValue? = null,
  val recipientIbanValue: RecipientIbanValue? = null,
  val recipientBicValue: RecipientBicValue? = null,
  val recipientAccountNameValue: RecipientAccountNameValue? = null,
  val recipientNameValue: RecipientNameValue? = null,
  val transferReferenceValue: TransferReferenceValue? = null,
  val transferAmountValue: TransferAmountValue? = null,
  val senderAmountValue: SenderAmountValue? = null,
  val chosenTransferDate: ChosenTransferDate? = null,
  val initialDataId: InitialDataIdValue? = null,
  val initialDescriptor: InitialDescriptorValue? = null,
  val initialPainMessage: InitialPainMessageValue? = null
) : Parcelable {

  // True when every part needed to execute the transfer is present.
  val hasAllParts: Boolean
    get() = listOf(accountIdValue, senderIbanValue, senderNameValue, recipientIbanValue, recipientNameValue, transferReferenceValue, transferAmountValue, chosenTransferDate).all { it != null }

  /**
   * A blank account id or key becomes null, a blank BIC becomes null, and a missing recipient IBAN
   * or name falls back to H.a(8599).
   */
  fun toTransferPayload(): TransferPayload {
    val accountId = accountIdValue?.value?.takeIf { it.isNotEmpty() }
    val accountKey = accountKeyValue?.value?.takeIf { it.isNotEmpty() }
    // The amount is kept only when its raw value is above zero, so a zero or negative amount sends
    // null. For example, value 0 gives null, while value 1250 is passed on with its decimal places
    // and currency.
    val amount = transferAmountValue?.let {
      Amount(
        value = it.value.value,
        decimalPlaces = it.value.decimalPlaces,
        currency = it.value.currency
      )
    }?.takeIf { it.value > 0L }
    // The arguments are positional, so their order must match the payload constructor; the last
    // three are always null here.
    return TransferPayload(
      accountId, accountKey, recipientIbanValue?.value ?: H.a(8599),
      recipientNameValue?.value ?: H.a(8599), recipientBicValue?.value?.takeIf { it.isNotEmpty() },
      transferReferenceValue?.value, amount, null, null, null
    )
  }

  /**
   * Builds the same fields as toTransferPayload, but a missing IBAN or name becomes orEmpty()
   * instead of H.a(8599). It also passes initialDataId, which fromTemplate fills with the template
   * id.
   */
  fun toStoredTransferPayload(): StoredTransferPayload {
    val accountId = accountIdValue?.value?.takeIf { it.isNotEmpty() }
    val accountKey = accountKeyValue?.value?.takeIf { it.isNotEmpty() }
    val amount = transferAmountValue?.let {
      Amount(
        value = it.value.value,
        decimalPlaces = it.value.decimalPlaces,
        currency = it.value.currency
      )
    }?.takeIf { it.value > 0L }
    return StoredTransferPayload(
      accountId, accountKey, recipientIbanValue?.value.orEmpty(),
      recipientNameValue?.value.orEmpty(), recipientBicValue?.value?.takeIf { it.isNotEmpty() },
      transferReferenceValue?.value, amount, initialDataId?.value.orEmpty()
    )
  }
  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int = 0
  /**
   * For each optional wrapper, writes 1 followed by the wrapper's own data, or 0 alone when it is
   * null. The sequence must match createFromParcel field for field, or every later read is
   * shifted.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (accountIdValue == null) out.writeInt(0) else { out.writeInt(1); accountIdValue.writeToParcel(out, flags) }
    if (accountKeyValue == null) out.writeInt(0) else { out.writeInt(1); accountKeyValue.writeToParcel(out, flags) }
    if (senderIbanValue == null) out.writeInt(0) else { out.writeInt(1); senderIbanValue.writeToParcel(out, flags) }
    if (senderNameValue == null) out.writeInt(0) else { out.writeInt(1); senderNameValue.writeToParcel(out, flags) }
    if (recipientIbanValue == null) out.writeInt(0) else { out.writeInt(1); recipientIbanValue.writeToParcel(out, flags) }
    if (recipientBicValue == null) out.writeInt(0) else { out.writeInt(1); recipientBicValue.writeToParcel(out, flags) }
    if (recipientAccountNameValue == null) out.writeInt(0) else { out.writeInt(1); recipientAccountNameValue.writeToParcel(out, flags) }
    if (recipientNameValue == null) out.writeInt(0) else { out.writeInt(1); recipientNameValue.writeToParcel(out, flags) }
    if (transferReferenceValue == null) out.writeInt(0) else { out.writeInt(1); transferReferenceValue.writeToParcel(out, flags) }
    if (transferAmountValue == null) out.writeInt(0) else { out.writeInt(1); transferAmountValue.writeToParcel(out, flags) }
    if (senderAmountValue == null) out.writeInt(0) else { out.writeInt(1); senderAmountValue.writeToParcel(out, flags) }
    // writeParcelable records its own null marker and class, so this field has no flag int and is
    // read back with readParcelable.
    out.writeParcelable(chosenTransferDate, flags)
    if (initialDataId == null) out.writeInt(0) else { out.writeInt(1); initialDataId.writeToParcel(out, flags) }
    if (initialDescriptor == null) out.writeInt(0) else { out.writeInt(1); initialDescriptor.writeToParcel(out, flags) }
    if (initialPainMessage == null) out.writeInt(0) else { out.writeInt(1); initialPainMessage.writeToParcel(out, flags) }
  }

  /**
   * Reads the fields in the order writeToParcel wrote them.
   */
  class ParcelCreator : Parcelable.Creator<SharedBankTransferData> {
    /**
     * Kotlin evaluates the arguments left to right, so each readInt consumes the flag of the field
     * it precedes.
     */
    override fun createFromParcel(parcel: Parcel): SharedBankTransferData =
      SharedBankTransferData(
        if (parcel.readInt() == 0) { null } else { AccountIdValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { AccountKeyValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { SenderIbanValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { SenderNameValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { RecipientIbanValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { RecipientBicValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { RecipientAccountNameValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { RecipientNameValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { TransferReferenceValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { TransferAmountValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { SenderAmountValue.CREATOR.createFromParcel(parcel) },
        parcel.readParcelable<ChosenTransferDate?>(SharedBankTransferData::class.java.classLoader),
        if (parcel.readInt() == 0) { null } else { InitialDataIdValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { InitialDescriptorValue.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) { null } else { InitialPainMessageValue.CREATOR.createFromParcel(parcel) },
      )
    /**
     * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
     * requires.
     */
    override fun newArray(size: Int): Array<SharedBankTransferData?> = kotlin.arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SharedBankTransferData> = ParcelCreator()

    /**
     * Starts from an empty instance, so only the fields that the QR merge fills are set.
     */
    @JvmStatic
    fun fromQrCodeData(qrCodeData: QrCodeData): SharedBankTransferData =
      mergeQrCodeData(SharedBankTransferData(), qrCodeData)

    /**
     * Returns null when GiniDecoder.decode gives null. Otherwise the decoded QR data overwrites
     * the recipient, amount, reference and date of transferData.
     */
    @JvmStatic
    fun mergeGiniData(transferData: SharedBankTransferData, giniData: Bundle): SharedBankTransferData? =
      GiniDecoder.decode(giniData)?.let { mergeQrCodeData(transferData, it) }

    /**
     * Leaves the account, sender and chosen date unset, so hasAllParts stays false until those are
     * added. An optional BIC, reference or amount becomes null when the template lacks it.
     */
    fun fromTemplate(template: TransferTemplate): SharedBankTransferData =
      SharedBankTransferData(
        recipientIbanValue = RecipientIbanValue(template.beneficiaryIban),
        recipientBicValue = template.beneficiaryBic?.let { RecipientBicValue(it) },
        recipientNameValue = RecipientNameValue(template.beneficiaryName),
        transferReferenceValue = template.reference?.let { TransferReferenceValue(it) },
        transferAmountValue = template.amount?.let {
          // Copies value, currency and decimal places into an NbfAmount.
          TransferAmountValue(
            NbfAmount(
              value = it.value,
              currency = it.currency,
              decimalPlaces = it.decimalPlaces
            )
          )
        },
        initialDataId = InitialDataIdValue(template.templateId)
      )

    /**
     * Fills a legacy TransferData first and reuses fromTransferData with no intention, so the
     * standing-order branch there is never taken for a turnover.
     */
    fun fromTurnover(turnover: Turnover): SharedBankTransferData {
      val transferData = TransferData()
      transferData.setAmount(turnover.amountValueAsString)
      transferData.setPurposeLines(turnover.purpose)
      transferData.receiver = turnover.nameToShow
      transferData.accNumber = turnover.accountNumberToShow
      transferData.bankCode = turnover.bankCodeToShow
      return fromTransferData(transferData)
    }

    fun fromTransferData(
      transferData: TransferData,
      intention: UserIntention? = null
    ): SharedBankTransferData {
      // Account and sender values are always null on this path.
      val accountIdValue = null
      val accountKeyValue = null
      val senderIbanValue = null
      val senderNameValue = null
      // The recipient IBAN, BIC and name are wrapped whether or not the source values are present.
      val recipientIbanValue = RecipientIbanValue(transferData.accNumber)
      val recipientBicValue = RecipientBicValue(transferData.bankCode)
      val recipientAccountNameValue = null
      val recipientNameValue = RecipientNameValue(transferData.receiver)
      // Commas are removed before parsing, so "12,50" becomes 1250 in EUR, with NbfAmount's
      // default decimal places. toLong throws NumberFormatException if anything other than digits
      // and a sign is left.
      val nbfAmount = transferData.amount?.let {
          NbfAmount(value = it.replace(",", "").toLong(), currency = "EUR")
      }
      val transferAmountValue = nbfAmount?.let { TransferAmountValue(it) }
      val transferReferenceValue = transferData.purposeLines?.let(::TransferReferenceValue)
      // The standing-order edit is checked first. That intention therefore yields StandingOrder
      // even when a first date is present, which would otherwise give Scheduled.
      val chosenTransferDate = when {
        intention is UserIntention.EditStandingOrder -> {
          val firstExecCal = transferData.firstExecDate
          if (firstExecCal != null) {
            // Calendar millis are converted to a date in the device's default zone. For example,
            // 23:30 UTC on the 1st becomes the 2nd when the zone is UTC+1.
            val firstExecDate = Instant.ofEpochMilli(
              firstExecCal.timeInMillis
            ).atZone(ZoneId.systemDefault()).toLocalDate()
            val lastExecDate = transferData.lastExecDate?.let {
              Instant.ofEpochMilli(it.timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
            }
            // Weekly is checked before monthly; if neither flag is set, the unit is NONE.
            val duration = when {
              transferData.isTimeUnitWeekly -> TimeUnit.WEEKLY
              transferData.isTimeUnitMonthly -> TimeUnit.MONTHLY
              else -> TimeUnit.NONE
            }
            // executionDay is set to -1 here, as in the QR standing-order path.
            ChosenTransferDate.StandingOrder(
              first = firstExecDate,
              last = lastExecDate,
              cycle = CycleEntry(duration, transferData.cycle),
              executionDay = -1
            )
          } else {
            // A standing-order edit with no first date falls back to NextPossible.
            ChosenTransferDate.NextPossible
          }
        }
        transferData.firstExecDate != null -> {
          val localDate = Instant.ofEpochMilli(
            transferData.firstExecDate.timeInMillis
          ).atZone(ZoneId.systemDefault()).toLocalDate()
          ChosenTransferDate.Scheduled(localDate)
        }
        else -> ChosenTransferDate.NextPossible
      }
      // The id, descriptor and pain message are wrapped only when present, so the data keeps a
      // link to the transfer being edited.
      val initialDataId = transferData.transferId?.let(::InitialDataIdValue)
      val initialDescriptor = transferData.sepaDescriptor?.let(::InitialDescriptorValue)
      val initialPainMessage = transferData.sepaPainMessage?.let(::InitialPainMessageValue)
      return SharedBankTransferData(
        accountIdValue = accountIdValue,
        accountKeyValue = accountKeyValue,
        senderIbanValue = senderIbanValue,
        senderNameValue = senderNameValue,
        recipientIbanValue = recipientIbanValue,
        recipientBicValue = recipientBicValue,
        recipientAccountNameValue = recipientAccountNameValue,
        recipientNameValue = recipientNameValue,
        transferReferenceValue = transferReferenceValue,
        transferAmountValue = transferAmountValue,
        chosenTransferDate = chosenTransferDate,
        initialDataId = initialDataId,
        initialDescriptor = initialDescriptor,
        initialPainMessage = initialPainMessage
      )
    }

    /**
     * Schedules for LocalDate.now(). Unlike the QR path, the date is not passed through
     * ensureValidDate.
     */
    @JvmStatic
    fun today(): SharedBankTransferData =
      SharedBankTransferData(
        chosenTransferDate = ChosenTransferDate.Scheduled(
          date = LocalDate.now()
        )
      )

    // Moves a date that is not a valid execution date to the next valid one.
    private fun ensureValidDate(date: LocalDate): LocalDate =
      if (dateValidator.isValid(date)) {
        date
      } else {
        // The !! throws NullPointerException if the validator returns no nearest date.
        dateValidator.getNearestValidDate(date)!!
      }

    /**
     * Treats null and "" alike: both give null, and any other string is passed to function. For
     * example, "" gives null, while "X" gives function("X").
     */
    private inline fun <T> String?.mapNonEmpty(function: (String) -> T): T? =
      takeUnless { it.isNullOrEmpty() }?.let(function)

    /**
     * Overwrites all six recipient, amount, reference and date fields even when the QR field is
     * empty. Values already in data for those fields become null in that case.
     */
    private fun mergeQrCodeData(
      data: SharedBankTransferData,
      qrCodeData: QrCodeData
    ): SharedBankTransferData {
      val recipientIbanValue = qrCodeData.iban.mapNonEmpty(::RecipientIbanValue)
      val recipientNameValue = qrCodeData.receiver.mapNonEmpty(::RecipientNameValue)
      val recipientBicValue = qrCodeData.bic.mapNonEmpty(::RecipientBicValue)
      // A missing amount or currency is replaced by H.a(11455) before parsing, and a null parse
      // result leaves the amount unset.
      val amount = NbfAmount.Companion.parse(
        qrCodeData.amount ?: H.a(11455),
        qrCodeData.currency ?: H.a(11455)
      )?.let(::TransferAmountValue)
      val transferReferenceValue =
        qrCodeData.vwz.mapNonEmpty(::TransferReferenceValue)
      // Scheduled is checked before periodic. A missing first date defaults to today, and that
      // date is then moved forward if it is not valid.
      val chosenTransferDate = when {
        qrCodeData.isScheduled ->
          ChosenTransferDate.Scheduled(
            date = ensureValidDate(
              qrCodeData.firstExecDate?.toLocalDate()
                ?: LocalDate.now()
            )
          )
        // The last date is optional and is validated only when present. A missing time unit
        // becomes NONE.
        qrCodeData.isPeriodic ->
          ChosenTransferDate.StandingOrder(
            first = ensureValidDate(
              qrCodeData.firstExecDate?.toLocalDate()
                ?: LocalDate.now()
            ),
            last = qrCodeData.lastExecDate
              ?.toLocalDate()
              ?.let(::ensureValidDate),
            cycle = CycleEntry(
              qrCodeData.periodicTimeUnit ?: TimeUnit.NONE,
              qrCodeData.periodicTimeUnitRotation
            ),
            executionDay = -1
          )
        else -> ChosenTransferDate.NextPossible
      }
      // copy keeps the account, sender, sender amount, recipient account name and initial* fields
      // of data.
      return data.copy(
        recipientIbanValue = recipientIbanValue,
        recipientNameValue = recipientNameValue,
        recipientBicValue = recipientBicValue,
        transferAmountValue = amount,
        transferReferenceValue = transferReferenceValue,
        chosenTransferDate = chosenTransferDate
      )
    }

    /**
     * Built once when the companion object is initialised and shared by every merge; the clock
     * comes from Koin, which must be started by then.
     */
    private val dateValidator = TransferExecutionDateValidator(
      Holiday(),
      KoinJavaComponent.getKoin().get<SFClock>(),
      null,
      null
    )
  }
}
