/*
 * Builds a collapsible summary of a bank transfer as a vertical list of title and content rows.
 * Each row is inflated from a view binding and added to this layout as its field is initialized,
 * so rows appear below the header in declaration order. Callers fill the rows from
 * SharedBankTransferData through updateFromTransferData or the single-row setters, attach click
 * listeners and pass a VisibilityConfig. Row visibility is recomputed only when the config is set
 * or the header is toggled. It combines the config flag, whether the row has text and the header's
 * expanded state, so setting data alone does not show rows that were hidden for being empty.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.smob.android.databinding.NbfTransferSummaryHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTransferSummaryItemBinding
import org.threeten.bp.format.DateTimeFormatter

/**
 * The attribute set must be non-null because the init block reads the NbfSummaryList styleable
 * attributes from it.
 */
class NbfSummaryList(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * These are per-row switches read by applyVisibility. The var fields can be changed after
     * setVisibilityConfig, because the stored instance is the same object, and a change takes
     * effect on the next header toggle or config set. The defaults hide the recipient account,
     * standing-order dates, turns and discount rows.
     */
    data class VisibilityConfig(
        val isSenderVisible: Boolean = true,
        val isRecipientAccountVisible: Boolean = false,
        val isRecipientNameVisible: Boolean = true,
        val isRecipientIbanVisible: Boolean = true,
        val isRecipientBicVisible: Boolean = true,
        var isDateVisible: Boolean = true,
        val isAmountVisible: Boolean = true,
        val isReferenceVisible: Boolean = true,
        var isStartDateVisible: Boolean = false,
        var isEndDateVisible: Boolean = false,
        var isTurnsVisible: Boolean = false,
        var isDiscountVisible: Boolean = false
    )

    /**
     * Starts with the defaults so the applyVisibility call made during init has a config before
     * any caller sets one.
     */
    private var visibilityConfig = VisibilityConfig()

    /**
     * True when rows may show, which is when either no header is shown or the header is shown and
     * expanded; only updateFromHeaderClick recomputes it.
     */
    private var headerEnabledExpanded = false

    /**
     * Must stay above every binding field, because Kotlin runs property initializers in order and
     * createHeader and createSummaryItem use it, so moving it lower would leave it unset during
     * inflation.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Header item, displayed by default
     */
    private val header: NbfTransferSummaryHeaderBinding = createHeader()

    /**
     * The iban and transfer account name of the sender, displayed by default
     */
    private val sender: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_sender_account)

    /**
     * The transfer recipient name, displayed by default
     */
    private val recipientName: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_recipient)

    /**
     * The transfer recipient iban, displayed by default
     */
    private val recipientIban: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_iban)

    /**
     * The transfer recipient bic, displayed by default
     */
    private val recipientBic: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_bic)

    /**
     * The transfer recipient account name and iban
     */
    private val recipientAccount: NbfTransferSummaryItemBinding =
        createSummaryItem(R.string.nbf_transfer_summary_recipient_account)

    /**
     * The transfer amount
     */
    private val amount: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_amount)

    /**
     * The transfer reference
     */
    private val reference: NbfTransferSummaryItemBinding =
        createSummaryItem(R.string.nbf_transfer_summary_reference, R.string.nbf_transfer_summary_reference_empty)

    /**
     * The given discount
     */
    private val discount: NbfTransferSummaryItemBinding =
        createSummaryItem(R.string.nbf_transfer_summary_discount_short)

    /**
     * The desired transfer date
     */
    private val date: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_transfer_summary_date)

    /**
     * first execution
     */
    private val firstExecution: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_standing_order_start_date_title)

    /**
     * turns
     */
    private val turns: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_summary_list_turns_title)

    /**
     * last execution
     */
    private val lastExecution: NbfTransferSummaryItemBinding = createSummaryItem(R.string.nbf_standing_order_end_date_title)

    /*
    Additional custom attributes
     */
    private var showHeader = false
    /**
     * The init block sets this to the opposite of showHeader, so a list with a header starts
     * collapsed and a list without one counts as expanded.
     */
    private var isExpanded = false
    private var showExecutionOnly = false

    /**
     * Runs after all binding fields above exist, so setEditable and updateFromHeaderClick can
     * reach every row.
     */
    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfSummaryList, 0, 0)
        try {
            showHeader = styledAttributes.getBoolean(R.styleable.NbfSummaryList_show_header, false)
            // Example: show_header=true gives isExpanded=false, so headerEnabledExpanded becomes
            // false and every row starts hidden until the header is tapped.
            isExpanded = showHeader.not()
            setEditable(styledAttributes.getBoolean(R.styleable.NbfSummaryList_editable, true))
            showExecutionOnly = styledAttributes.getBoolean(R.styleable.NbfSummaryList_show_execution_only, false)
        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            styledAttributes.recycle()
        }

        // Applies the initial arrow, background, header visibility and row visibility; no row has
        // text yet, so the text-checked rows start GONE.
        updateFromHeaderClick()
    }

    private fun updateFromHeaderClick() {
        // The arrow and background follow isExpanded even while the header itself is GONE.
        header.ivToggleArrow.setImageResource(if (isExpanded) R.drawable.expander_close else R.drawable.expander_open)
        header.root.run {
            background = AppCompatResources.getDrawable(context, if (isExpanded) R.drawable.nbf_rounded_corner_top_grey_background else R.drawable.nbf_rounded_corner_border_white_background)
            visibility = if (showHeader) View.VISIBLE else View.GONE
        }

        // Worked cases: a shown and expanded header gives true, a shown and collapsed header gives
        // false, and a hidden header gives true whatever isExpanded holds.
        headerEnabledExpanded = showHeader && isExpanded || showHeader.not()
        applyVisibility(visibilityConfig, headerEnabledExpanded)
    }

    private fun createHeader(): NbfTransferSummaryHeaderBinding {
        val summaryHeaderBinding = NbfTransferSummaryHeaderBinding.inflate(layoutInflater)
        // Each tap flips isExpanded and reruns the whole update, so the header shows or hides all
        // rows at once.
        summaryHeaderBinding.root.setOnClickListener {
            isExpanded = isExpanded.not()
            updateFromHeaderClick()
        }

        // Added before any summary row, so the header is the top child.
        addView(summaryHeaderBinding.root)
        return summaryHeaderBinding
    }

    private fun createSummaryItem(
        @StringRes titleResourceId: Int,
        @StringRes contentHintResourceId: Int? = null
    ): NbfTransferSummaryItemBinding {
        val summaryItemBinding = NbfTransferSummaryItemBinding.inflate(layoutInflater)

        summaryItemBinding.tvSummaryTitle.setText(titleResourceId)
        // Only the reference row passes a hint, so only it shows placeholder text when its content
        // is empty.
        contentHintResourceId?.let { summaryItemBinding.tvSummaryContent.setHint(it) }

        // Each call appends a row, so the order of the field declarations sets the on-screen
        // order.
        addView(summaryItemBinding.root)
        return summaryItemBinding
    }

    /**
     * Sets the edit icon on every row, including discount. setSenderEditable can then override
     * only the sender icon, but a later setEditable call overwrites that again.
     */
    fun setEditable(editable: Boolean) {
        sender.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        recipientAccount.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        recipientName.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        recipientIban.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        recipientBic.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        date.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        amount.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        reference.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        firstExecution.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        turns.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        lastExecution.ivEdit.visibility = if (editable) View.VISIBLE else View.GONE

        if (editable) discount.ivEdit.visibility = View.VISIBLE
        else discount.ivEdit.visibility = View.GONE
    }

    /**
     * Stores the given instance itself and reapplies visibility with the current header state.
     * Call it after filling data so that rows whose text has just arrived are shown.
     */
    fun setVisibilityConfig(visibilityConfig: VisibilityConfig) {
        this.visibilityConfig = visibilityConfig
        applyVisibility(this.visibilityConfig, headerEnabledExpanded)
    }

    /**
     * The first seven rows also require non-empty content, so a null or empty value hides them.
     * Reference, discount, start date, end date and turns depend only on their flag and the header
     * state. Example: isAmountVisible true, empty amount text and an expanded header give GONE.
     */
    private fun applyVisibility(config: VisibilityConfig, headerEnabledExpanded: Boolean) {
        sender.root.visibility =
            if (config.isSenderVisible && sender.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        recipientAccount.root.visibility =
            if (config.isRecipientAccountVisible && recipientAccount.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        recipientName.root.visibility =
            if (config.isRecipientNameVisible && recipientName.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        recipientIban.root.visibility =
            if (config.isRecipientIbanVisible && recipientIban.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        recipientBic.root.visibility =
            if (config.isRecipientBicVisible && recipientBic.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        date.root.visibility =
            if (config.isDateVisible && date.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        amount.root.visibility =
            if (config.isAmountVisible && amount.tvSummaryContent.text.isNotEmpty() && headerEnabledExpanded) View.VISIBLE else View.GONE
        // There is no text check here, so an empty reference row still appears and shows its hint.
        reference.root.visibility =
            if (config.isReferenceVisible && headerEnabledExpanded) View.VISIBLE else View.GONE
        discount.root.visibility =
            if (config.isDiscountVisible && headerEnabledExpanded) View.VISIBLE else View.GONE
        firstExecution.root.visibility =
            if (config.isStartDateVisible && headerEnabledExpanded) View.VISIBLE else View.GONE
        lastExecution.root.visibility =
            if (config.isEndDateVisible && headerEnabledExpanded) View.VISIBLE else View.GONE
        turns.root.visibility =
            if (config.isTurnsVisible && headerEnabledExpanded) View.VISIBLE else View.GONE
    }

    /**
     * Listeners go on each row's clViewSummaryItem container rather than on its root view.
     */
    fun setSenderOnClickAction(senderOnClickAction: OnClickListener) {
        sender.clViewSummaryItem.setOnClickListener(senderOnClickAction)
    }

    fun setDateOnClickAction(dateOnClickAction: OnClickListener) {
        date.clViewSummaryItem.setOnClickListener(dateOnClickAction)
    }

    fun setReferenceOnClickAction(referenceOnClickAction: OnClickListener) {
        reference.clViewSummaryItem.setOnClickListener(referenceOnClickAction)
    }

    fun setAmountOnClickAction(amountOnClickAction: OnClickListener) {
        amount.clViewSummaryItem.setOnClickListener(amountOnClickAction)
    }

    fun setRecipientAccountOnClickAction(recipientAccountAction: OnClickListener) {
        recipientAccount.clViewSummaryItem.setOnClickListener(recipientAccountAction)
    }

    fun setRecipientNameOnClickAction(recipientNameOnClickAction: OnClickListener) {
        recipientName.clViewSummaryItem.setOnClickListener(recipientNameOnClickAction)
    }

    fun setRecipientIbanOnClickAction(recipientIbanOnClickAction: OnClickListener) {
        recipientIban.clViewSummaryItem.setOnClickListener(recipientIbanOnClickAction)
    }

    fun setRecipientBicOnClickAction(recipientBicOnClickAction: OnClickListener) {
        recipientBic.clViewSummaryItem.setOnClickListener(recipientBicOnClickAction)
    }

    /**
     * Changes only the sender's edit icon and leaves the row's own visibility untouched.
     */
    fun setSenderEditable(isSenderEditable: Boolean) {
        sender.ivEdit.visibility = if (isSenderEditable) View.VISIBLE else View.GONE
    }

    fun setHeaderText(text: String) {
        header.tvTitleHeader.text = text
    }

    /**
     * Does not rerun applyVisibility, so a date row hidden for empty text stays hidden until the
     * next config set or header toggle.
     */
    fun setDateText(text: String) {
        date.tvSummaryContent.text = text
    }

    fun setFirstExecutionClickAction(listener: OnClickListener) {
        firstExecution.clViewSummaryItem.setOnClickListener(listener)
    }

    fun setLastExecutionClickAction(listener: OnClickListener) {
        lastExecution.clViewSummaryItem.setOnClickListener(listener)
    }

    fun setTurnClickAction(listener: OnClickListener) {
        turns.clViewSummaryItem.setOnClickListener(listener)
    }

    /**
     * Replaces the title that createSummaryItem set from the string resource.
     */
    fun setFirstExecutionDateTitle(title: String) {
        firstExecution.tvSummaryTitle.text = title
    }

    fun setDiscountOnCLickAction(discountOnClickListener: OnClickListener) {
        discount.clViewSummaryItem.setOnClickListener(discountOnClickListener)
    }

    /**
     * Updates the children based on the [data].
     *
     * If a [discountContentText] is passed, the discount child will show the [discountContentText] as text
     * and the amount title is set to amount with discount.
     *
     * If [showDiscountExtensionInfo] is true, the discount child's title is set to discount.
     */
    fun updateFromTransferData(
        data: SharedBankTransferData,
        discountContentText: String? = null,
        showDiscountExtensionInfo: Boolean = false
    ) {
        // Null values on the data set null text, which a TextView shows as empty, so those rows
        // count as empty in applyVisibility.
        sender.tvSummaryContent.text = data.senderNameValue?.value
        sender.tvSummarySubtitle.text = data.senderIbanValue?.formattedValue
        recipientAccount.tvSummaryContent.text = data.recipientAccountNameValue?.value
        // The subtitle takes the raw IBAN value, while the recipient IBAN row below uses
        // formattedValue.
        recipientAccount.tvSummarySubtitle.text = data.recipientIbanValue?.value
        recipientName.tvSummaryContent.text = data.recipientNameValue?.value
        recipientIban.tvSummaryContent.text = data.recipientIbanValue?.formattedValue
        recipientBic.tvSummaryContent.text = data.recipientBicValue?.value
        amount.tvSummaryContent.text = data.transferAmountValue?.value?.toDisplayAmount()
        reference.tvSummaryContent.text = data.transferReferenceValue?.value

        // Only a non-null discountContentText changes the discount text and the amount title;
        // passing null leaves both as any earlier call set them.
        discountContentText?.let {
            discount.tvSummaryContent.text = it
            amount.tvSummaryTitle.setText(R.string.nbf_transfer_summary_amount_with_discount)
        }

        // Scheduled dates are formatted as abbreviated weekday, two-digit day and month, and
        // four-digit year, with the weekday name taken from the default locale. Next-possible and
        // real-time show fixed strings. Any other kind, including a standing order, clears the row
        // to an empty string.
        date.tvSummaryContent.text = when (val transferDate = data.chosenTransferDate) {
            is ChosenTransferDate.Scheduled -> {
                transferDate.date.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy"))
            }

            is ChosenTransferDate.NextPossible -> {
                context.getString(R.string.nbf_transaction_time_asap)
            }

            is ChosenTransferDate.RealTime -> {
                context.getString(R.string.nbf_transaction_time_real_time)
            }

            else -> ""
        }


        if (showDiscountExtensionInfo) {
            discount.tvSummaryTitle.setText(R.string.nbf_transfer_summary_discount)
        }

        // The standing-order rows are filled only for a StandingOrder; for any other kind they
        // keep their previous text.
        val order = data.chosenTransferDate as? ChosenTransferDate.StandingOrder
        if (order != null) {
            firstExecution.tvSummaryContent.text =
                order.first.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy"))
            turns.tvSummaryContent.text =
                order.cycle.displayString(context)
            // A null last date means the order has no end, shown as the endless string.
            lastExecution.tvSummaryContent.text =
                order.last?.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy")) ?: context.getString(
                    R.string.nbf_summary_list_endless
                )
        }
    }
}
