/*
 * Holds the state of a bank transfer as a set of optional wrapper values, builds it from several
 * sources and turns it back into template requests. Factories in the companion map a TransferData,
 * a QR code or Gini bundle, a turnover or a template into an instance, turning empty strings into
 * null and picking a ChosenTransferDate. Dates taken from QR data are moved to a valid execution
 * date by a shared validator. Instances are immutable data objects, so callers change them with
 * copy. They are passed on through hand-written Parcelable code, whose write order and read order
 * must stay identical.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount.subtractDiscount
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfutilities.extensions.formatAmountAsString
import com.jaldavik.smob.android.extensions.toLocalDate
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.QRCodeData
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes.TimeUnit
import com.jaldavik.smob.android.phototransfer.GiniDecoder
import kotlinx.parcelize.parcelableCreator
import org.koin.java.KoinJavaComponent
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.strings.O

/**
 * Every field is optional. originalTransferAmountValue and transferAmountValue default to a zero
 * amount rather than null, so a freshly built instance already has both amounts set.
 * originalTransferAmountValue feeds the template requests and the discount text, while
 * transferAmountValue is the value that isComplete checks and that the factories fill. Adding or
 * reordering a constructor parameter requires matching changes in writeToParcel and in CREATOR,
 * which passes values by position.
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
    val originalTransferAmountValue: TransferAmountValue? = TransferAmountValue(Amount.ZERO),
    val senderAmountValue: SenderAmountValue? = null,
    val chosenTransferDate: ChosenTransferDate? = null,

    val initialDataId: InitialDataIdValue? = null,
    val initialDescriptor: InitialDescriptorValue? = null,
    val initialPainMessage: InitialPainMessageValue? = null,
    val discountValue: DiscountValue? = null,
    val transferAmountValue: TransferAmountValue? = TransferAmountValue(Amount.ZERO),
    val fromGini: Boolean = false
) : Parcelable {

    /**
     * True only when all eight listed values are non-null; the account key, BIC, account name,
     * original and sender amounts, initial data and discount are not required. Because
     * transferAmountValue defaults to a zero amount, a zero amount still counts as present.
     * Presence says nothing about whether a string inside a wrapper is empty.
     */
    val isComplete: Boolean
        get() = listOf(
            accountIdValue,
            senderIbanValue,
            senderNameValue,
            recipientIbanValue,
            recipientNameValue,
            transferReferenceValue,
            transferAmountValue,
            chosenTransferDate
        ).all { it != null }

    /**
     * Converts this data to a SendTemplateRequest.
     */
    fun toSendTemplateRequest(): SendTemplateRequest {
        // An empty account id, account number or BIC becomes null, while a missing IBAN or name is
        // sent as an empty string. The amount is rebuilt from originalTransferAmountValue, not
        // transferAmountValue, and is dropped unless its value is above zero, so the default zero
        // amount yields a request without an amount. Template type, usage type and custom label
        // are always left null.
        return SendTemplateRequest(
            fromAccountId = accountIdValue?.value?.ifEmpty { null },
            fromAccountNumber = accountKeyValue?.value?.ifEmpty { null },
            toAccountIban = recipientIbanValue?.value ?: "",
            toAccountName = recipientNameValue?.value ?: "",
            toAccountBic = recipientBicValue?.value?.ifEmpty { null },
            reference = transferReferenceValue?.value,
            amount = originalTransferAmountValue?.value?.let { Amount(it.value, it.currency, it.decimalPlaces) }?.takeIf { it.value > 0L },
            templateType = null,
            usageType = null,
            customUsageLabel = null
        )
    }

    /**
     * Converts this data to an UpdateTemplateRequest.
     */
    fun toUpdateTemplateRequest(): UpdateTemplateRequest {
        // Mirrors toSendTemplateRequest field for field and adds templateId from initialDataId,
        // which fromTemplate fills with the template's id; without it the id is sent as an empty
        // string.
        return UpdateTemplateRequest(
            fromAccountId = accountIdValue?.value?.ifEmpty { null },
            fromAccountNumber = accountKeyValue?.value?.ifEmpty { null },
            toAccountIban = recipientIbanValue?.value ?: "",
            toAccountName = recipientNameValue?.value ?: "",
            toAccountBic = recipientBicValue?.value?.ifEmpty { null },
            reference = transferReferenceValue?.value,
            amount = originalTransferAmountValue?.value?.let { Amount(it.value, it.currency, it.decimalPlaces) }?.takeIf { it.value > 0L },
            templateType = null,
            usageType = null,
            customUsageLabel = null,
            templateId = initialDataId?.value ?: ""
        )
    }

    /**
     * Returns null when the template text is null, no discount is set or the original amount is
     * missing. Otherwise the template is used as a String.format pattern that receives the
     * discount and then the saved amount, so it must consume two arguments in that order.
     */
    fun createDiscountContentText(
        discountTextTemplate: String?
    ) = discountTextTemplate
        ?.takeIf { discountValue != null && originalTransferAmountValue?.value != null }
        ?.run {
            // The !! calls cannot fail here because takeIf has already checked both values for
            // null. The discount is applied to the original amount, not to transferAmountValue.
            val originalAmount = originalTransferAmountValue!!.value!!
            // For example, with an original value of 10000 minor units and a discounted value of
            // 9700, the saved amount handed to formatAmountAsString is 300.
            val finalAmount = originalAmount.subtractDiscount(discountValue!!)

            val discount = discountValue.value.formatAmountAsString(2)
            // Difference between the original and the discounted amount
            val savedAmount = (originalAmount.value - finalAmount.value).formatAmountAsString(2)
            // No locale is passed, so String.format uses the default locale when it fills the
            // pattern.
            String.format(this, discount, savedAmount)
        }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedBankTransferData> {
            // Reads in exactly the order writeToParcel writes. For each nullable wrapper it reads
            // an int flag, where 0 means null and anything else means the wrapper's own parcel
            // data follows. Arguments are positional, so each read lands in the constructor
            // parameter at the same index. chosenTransferDate alone is read with readParcelable
            // and this class's class loader, and fromGini is an int where any nonzero value means
            // true.
            override fun createFromParcel(parcel: Parcel) = SharedBankTransferData(
                parcel.run { if (readInt() == 0) null else AccountIdValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else AccountKeyValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<SenderIbanValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<SenderNameValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<RecipientIbanValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<RecipientBicValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else RecipientAccountNameValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<RecipientNameValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<TransferReferenceValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<TransferAmountValue>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<SenderAmountValue>().createFromParcel(this) },
                parcel.readParcelable(SharedBankTransferData::class.java.classLoader),
                parcel.run { if (readInt() == 0) null else InitialDataIdValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else InitialDescriptorValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else InitialPainMessageValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else DiscountValue.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<TransferAmountValue>().createFromParcel(this) },
                parcel.readInt() != 0  // fromGini boolean
            )

            // Used by the framework to create arrays of this type; every entry starts as null.
            override fun newArray(size: Int) = arrayOfNulls<SharedBankTransferData?>(size)
        }

        /**
         * Creates SharedBankTransferData from a TransferData.
         * @param decimalPlaces Optional. If set, the amount is created with the specified decimal places
         */
        @JvmOverloads
        fun fromTransferData(
            transferData: TransferData,
            userIntention: UserIntention? = null,
            decimalPlaces: Int? = null
        ): SharedBankTransferData {

            // Receiver, bank code and account number are wrapped as they are, so empty strings
            // become present values here, unlike the QR path, which turns them into null.
            val recipientNameValue = RecipientNameValue(transferData.receiver)
            val recipientBicValue = RecipientBicValue(transferData.bankCode)
            val recipientIbanValue = RecipientIbanValue(transferData.accNumber)
            // Every comma is removed from the amount string before toLong, so "12,50" becomes
            // 1250. Any character toLong cannot parse, such as a dot, makes it throw
            // NumberFormatException. The currency is always EUR.
            val transferAmountValue = transferData.amount?.let { amount ->
                val amountValue = amount.replace(",", "").toLong()
                // When decimalPlaces is given, for example 2 from a GiroTurnover, the raw value is
                // paired with that scale; otherwise Amount's two-argument constructor decides the
                // scale.
                val holder = if (decimalPlaces != null) {
                    com.jaldavik.mobile.android.model.Amount(
                        amountValue,
                        "EUR",
                        decimalPlaces
                    )
                } else {
                    com.jaldavik.mobile.android.model.Amount(
                        amountValue,
                        "EUR"
                    )
                }
                TransferAmountValue(holder)
            }
            // A missing purpose leaves the reference null instead of wrapping an empty value.
            val transferReferenceValue = transferData.purposeLines?.let(::TransferReferenceValue)

            // Only an EditStandingOrder intention produces a StandingOrder; every other intention,
            // including null, treats firstExecDate as a single scheduled date. In both branches a
            // missing firstExecDate falls back to NextPossible.
            val chosenTransferDate = if (userIntention is UserIntention.EditStandingOrder) {
                if (transferData.firstExecDate != null) {
                    // Epoch millis are converted to a LocalDate in the device's default zone, so
                    // the calendar day depends on that zone. These dates are used as they are,
                    // without the validity adjustment the QR path applies, and an absent
                    // lastExecDate leaves last null.
                    ChosenTransferDate.StandingOrder(
                        first = Instant
                            .ofEpochMilli(transferData.firstExecDate.timeInMillis)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate(),
                        last = transferData.lastExecDate?.let { lastExecDate ->
                            Instant
                                .ofEpochMilli(lastExecDate.timeInMillis)
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                        },
                        cycle = CycleEntry(
                            when {
                                // Weekly is checked before monthly, so if both flags are set the
                                // cycle is weekly; with neither flag the unit is TimeUnit.NONE and
                                // the raw cycle count is still passed.
                                transferData.isTimeUnitWeekly -> TimeUnit.WEEKLY
                                transferData.isTimeUnitMonthly -> TimeUnit.MONTHLY
                                else -> TimeUnit.NONE
                            },
                            transferData.cycle
                        ),
                        executionDay = -1
                    )
                } else {
                    ChosenTransferDate.NextPossible
                }
            } else {
                if (transferData.firstExecDate != null) {
                    ChosenTransferDate.Scheduled(
                        date = Instant
                            .ofEpochMilli(transferData.firstExecDate.timeInMillis)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    )
                } else {
                    ChosenTransferDate.NextPossible
                }
            }

            // Each value is wrapped only when present; fromTemplate is the only other place in
            // this class that sets initialDataId.
            val initialDataId = transferData.transferId?.let(::InitialDataIdValue)
            val initialDescriptor = transferData.sepaDescriptor?.let(::InitialDescriptorValue)
            val initialPainMessage = transferData.sepaPainMessage?.let(::InitialPainMessageValue)

            // Account and sender fields are not set here, nor is the discount, and the original
            // amount stays at its zero default. isComplete therefore stays false until the caller
            // fills the sender side with copy.
            return SharedBankTransferData(
                recipientIbanValue = recipientIbanValue,
                recipientBicValue = recipientBicValue,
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
         * Starts from an empty instance, so the result carries no account or sender data and has
         * fromGini false.
         */
        @JvmStatic
        fun fromQRCode(qrCodeData: QRCodeData): SharedBankTransferData =
            fromQRCodeData(qrCodeData = qrCodeData)

        /**
         * Returns null when GiniDecoder.decode yields no QR data. Otherwise the decoded values are
         * laid over the given transferData, which keeps its account and sender fields, and
         * fromGini is set to true.
         */
        @JvmStatic
        fun fromGini(
            transferData: SharedBankTransferData = SharedBankTransferData(),
            giniData: Bundle
        ): SharedBankTransferData? =
            GiniDecoder.decode(giniData)
                ?.let { qrCodeData -> fromQRCodeData(transferData, qrCodeData, true) }

        /**
         * Uses copy, so fields not named below, such as account, sender, original amount and
         * initial data, keep the values of transferData. Recipient, reference, date and amount are
         * replaced even when the QR data lacks them, and any discount is cleared.
         */
        private fun fromQRCodeData(
            transferData: SharedBankTransferData = SharedBankTransferData(),
            qrCodeData: QRCodeData,
            fromGini: Boolean = false
        ): SharedBankTransferData {

            // The same fallback string is used when either the amount or the currency is missing.
            // If Amount.fromString returns null, transferAmountValue becomes null and replaces the
            // zero default.
            val defaultValue = O.a(6824)
            val transferAmountValue = Amount.fromString(
                qrCodeData.amount ?: defaultValue,
                qrCodeData.currency ?: defaultValue
            )
                ?.let { TransferAmountValue(it) }

            // Null and empty strings both map to null, so an absent QR field clears the matching
            // value instead of keeping the one in transferData.
            val recipientIbanValue = qrCodeData.iban
                ?.ifNotEmptyOrNull { RecipientIbanValue(it) }
            val recipientNameValue = qrCodeData.receiver
                ?.ifNotEmptyOrNull { RecipientNameValue(it) }
            val recipientBicValue = qrCodeData.bankCode
                ?.ifNotEmptyOrNull { RecipientBicValue(it) }
            val transferReferenceValue = qrCodeData.vwz
                ?.ifNotEmptyOrNull { TransferReferenceValue(it) }

            // isScheduled wins over isPeriodic when both are set; if neither is set the result is
            // NextPossible.
            val chosenTransferDate = when {
                // A missing first date falls back to today. Either way the date goes through
                // orNearestIfInvalid, so a date the validator rejects is replaced by its nearest
                // valid date.
                qrCodeData.isScheduled -> ChosenTransferDate.Scheduled(
                    date = qrCodeData.firstExecDate
                        ?.toLocalDate()
                        ?.orNearestIfInvalid()
                        ?: LocalDate.now().orNearestIfInvalid()
                )

                // The first date gets the same fallback and adjustment as the scheduled case, and
                // the last date is adjusted only when present. A missing time unit becomes
                // TimeUnit.NONE, while the rotation is passed through unchanged.
                qrCodeData.isPeriodic -> ChosenTransferDate.StandingOrder(
                    first = qrCodeData.firstExecDate
                        ?.toLocalDate()
                        ?.orNearestIfInvalid()
                        ?: LocalDate.now().orNearestIfInvalid(),
                    last = qrCodeData.lastExecDate?.toLocalDate()?.orNearestIfInvalid(),
                    cycle = CycleEntry(
                        qrCodeData.periodicTimeUnit ?: TimeUnit.NONE,
                        qrCodeData.periodicTimeUnitRotation
                    ),
                    executionDay = -1
                )

                else -> ChosenTransferDate.NextPossible
            }

            return transferData.copy(
                recipientIbanValue = recipientIbanValue,
                recipientBicValue = recipientBicValue,
                recipientNameValue = recipientNameValue,
                transferReferenceValue = transferReferenceValue,
                chosenTransferDate = chosenTransferDate,
                discountValue = null,
                transferAmountValue = transferAmountValue,
                fromGini = fromGini
            )
        }

        /**
         * Uses today's date as it is, without the validator, and leaves every other field at its
         * default.
         */
        @JvmStatic
        fun createEmptyScheduledTransferData() = SharedBankTransferData(
            chosenTransferDate = ChosenTransferDate.Scheduled(LocalDate.now())
        )

        /**
         * Converts the turnover into a TransferData and reuses fromTransferData with no intention
         * and no decimalPlaces. The amount string therefore goes through the same comma stripping
         * and gets Amount's default scale, and the date is chosen from whatever firstExecDate the
         * new TransferData carries.
         */
        fun fromTurnover(turnover: GiroUmsatz) = TransferData()
            .apply {
                setPurposeLines(turnover.purpose)
                setAmount(turnover.amountValueAsString)

                receiver = turnover.nameToShow
                accNumber = turnover.accountNumberToShow
                bankCode = turnover.bankCodeToShow
            }
            .run(::fromTransferData)

        /**
         * Follows the same route as the GiroUmsatz overload, but null texts become empty strings
         * and the turnover's decimalPlaces are passed on. The raw amount keeps its own scale, so a
         * value of 1999 with 2 decimal places stays 1999 at scale 2.
         */
        fun fromTurnover(turnover: GiroTurnover) = TransferData()
            .apply {
                setPurposeLines(turnover.reference.orEmpty())
                setAmount(turnover.amount?.value?.toString())

                receiver = turnover.name.orEmpty()
                accNumber = turnover.iban.orEmpty()
                bankCode = turnover.bic.orEmpty()
            }
            .run { fromTransferData(this, decimalPlaces = turnover.amount?.decimalPlaces) }

        /**
         * Creates SharedBankTransferData from a Template.
         * The template ID is used as the initial data id.
         */
        fun fromTemplate(template: Template): SharedBankTransferData {
            // IBAN and name are always wrapped, while BIC, reference and amount are set only when
            // the template has them. The amount is copied into a new Amount with the same value,
            // currency and decimal places. No date is chosen, so chosenTransferDate stays null and
            // isComplete is false until one is set.
            val recipientIbanValue = RecipientIbanValue(template.beneficiaryIban)
            val recipientBicValue = template.beneficiaryBic?.let(::RecipientBicValue)
            val recipientNameValue = RecipientNameValue(template.beneficiaryName)
            val transferReferenceValue = template.reference?.let(::TransferReferenceValue)
            val transferAmountValue = template.amount?.let {
                TransferAmountValue(Amount(it.value, it.currency, it.decimalPlaces))
            }
            // The template id becomes initialDataId, which toUpdateTemplateRequest sends back as
            // templateId.
            val initialDataId = InitialDataIdValue(template.templateId)

            return SharedBankTransferData(
                recipientIbanValue = recipientIbanValue,
                recipientBicValue = recipientBicValue,
                recipientNameValue = recipientNameValue,
                transferReferenceValue = transferReferenceValue,
                transferAmountValue = transferAmountValue,
                initialDataId = initialDataId
            )
        }

        /**
         * Default validator for transfer execution dates.
         */
        private val defaultDateValidator = TransferExecutionDateValidator(
            Holiday(),
            KoinJavaComponent.getKoin().get<SFClock>(),
            null,
            null
        )

        /**
         * Returns this date if it is a valid execution date, otherwise the nearest valid date.
         */
        private fun LocalDate.orNearestIfInvalid(): LocalDate {
            // defaultDateValidator is created once with the companion and fetches SFClock from
            // Koin at that moment. Koin must already provide an SFClock by then, otherwise the
            // lookup throws. Dates the validator accepts are returned unchanged.
            return if (defaultDateValidator.isValid(this)) {
                this
            } else {
                // The !! turns a null result from getNearestValidDate into a NullPointerException,
                // so every QR date adjustment depends on the validator finding a date.
                defaultDateValidator.getNearestValidDate(this)!!
            }
        }

        /**
         * Both null and the empty string yield null without calling block; any other string,
         * including whitespace, is passed to block.
         */
        private fun <T> String?.ifNotEmptyOrNull(block: (String) -> T): T? =
            this?.ifEmpty { null }?.run { block(this) }
    }

    /**
     * Zero states that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each nullable wrapper is written as an int flag, 0 for null and 1 for present, followed by
     * the wrapper's own data. CREATOR reads the same sequence, so any change to this order or to a
     * field's encoding must be made in both places at once.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (accountIdValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accountIdValue.writeToParcel(this, flags)
            }
            if (accountKeyValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accountKeyValue.writeToParcel(this, flags)
            }
            if (senderIbanValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                senderIbanValue.writeToParcel(this, flags)
            }
            if (senderNameValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                senderNameValue.writeToParcel(this, flags)
            }
            if (recipientIbanValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                recipientIbanValue.writeToParcel(this, flags)
            }
            if (recipientBicValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                recipientBicValue.writeToParcel(this, flags)
            }
            if (recipientAccountNameValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                recipientAccountNameValue.writeToParcel(this, flags)
            }
            if (recipientNameValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                recipientNameValue.writeToParcel(this, flags)
            }
            if (transferReferenceValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                transferReferenceValue.writeToParcel(this, flags)
            }
            if (originalTransferAmountValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                originalTransferAmountValue.writeToParcel(this, flags)
            }
            if (senderAmountValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                senderAmountValue.writeToParcel(this, flags)
            }
            // chosenTransferDate is written with writeParcelable, which records its class and
            // handles null itself, so no flag is written for it; readParcelable in CREATOR
            // reverses this.
            writeParcelable(chosenTransferDate, flags)
            if (initialDataId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                initialDataId.writeToParcel(this, flags)
            }
            if (initialDescriptor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                initialDescriptor.writeToParcel(this, flags)
            }
            if (initialPainMessage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                initialPainMessage.writeToParcel(this, flags)
            }
            if (discountValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discountValue.writeToParcel(this, flags)
            }
            if (transferAmountValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                transferAmountValue.writeToParcel(this, flags)
            }
            // fromGini is stored as 1 or 0 and read back as true for any nonzero int.
            writeInt(if (fromGini) 1 else 0) //fromGini boolean
        }
    }
}
