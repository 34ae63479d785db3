/*
 * Builds a transfer summary as a vertical list: one optional collapsible header row followed by
 * eleven item rows, each inflated in code and appended in a fixed order. XML attributes set the
 * header's visibility and the edit icons at construction, and bindData copies the values from
 * SharedBankTransferData into the rows. Whether a row shows depends on three things together: a
 * VisibilityConfig, whether the header is expanded, and, for eight of the rows, whether the row
 * has text. bindData does not refresh visibility by itself, so rows filled after construction
 * appear only after a later setVisibilityConfig call or a header toggle.
 */
package com.jaldavik.smob.android.transfer.banktransfer.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.jaldavik.smob.android.databinding.NbfTransferSummaryHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTransferSummaryItemBinding
import com.jaldavik.smob.android.transfer.banktransfer.shared.ChosenTransferDate
import com.jaldavik.smob.android.transfer.banktransfer.shared.SharedBankTransferData
import androidx.appcompat.content.res.AppCompatResources
import com.jaldavik.mobile.android.nbfutilities.extensions.formatAmountAsString
import com.jaldavik.smob.android.R
import org.threeten.bp.format.DateTimeFormatter

class NbfSummaryList(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Last result computed by updateHeader, kept so that setVisibilityConfig can reapply rows
     * without touching the header state.
     */
    private var contentVisible: Boolean = false
    /**
     * By default sender, name, IBAN, BIC, date, amount and reference rows are allowed; the
     * recipient account and the three standing order rows are not.
     */
    private var visibilityConfig = VisibilityConfig()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val headerBinding: NbfTransferSummaryHeaderBinding
    private val senderBinding: NbfTransferSummaryItemBinding
    private val recipientNameBinding: NbfTransferSummaryItemBinding
    private val recipientIbanBinding: NbfTransferSummaryItemBinding
    private val recipientBicBinding: NbfTransferSummaryItemBinding
    private val recipientAccountBinding: NbfTransferSummaryItemBinding
    private val amountBinding: NbfTransferSummaryItemBinding
    private val referenceBinding: NbfTransferSummaryItemBinding
    private val dateBinding: NbfTransferSummaryItemBinding
    private val firstExecutionBinding: NbfTransferSummaryItemBinding
    private val turnsBinding: NbfTransferSummaryItemBinding
    private val lastExecutionBinding: NbfTransferSummaryItemBinding
    private var headerVisible: Boolean = false
    private var headerExpanded: Boolean = false
    private var showExecutionOnly: Boolean = false

    init {
        // The header is added first, so it is always the first child; each later
        // inflateItemBinding call appends below the previous one, which fixes the row order.
        headerBinding = inflateHeaderBinding()

        senderBinding = inflateItemBinding(R.string.nbf_transfer_summary_sender_account)
        recipientNameBinding = inflateItemBinding(R.string.nbf_transfer_summary_recipient)
        recipientIbanBinding = inflateItemBinding(R.string.nbf_transfer_summary_iban)
        recipientBicBinding = inflateItemBinding(R.string.nbf_transfer_summary_bic)
        recipientAccountBinding = inflateItemBinding(R.string.nbf_transfer_summary_recipient_account)
        amountBinding = inflateItemBinding(R.string.nbf_transfer_summary_amount)
        referenceBinding = inflateItemBinding(R.string.nbf_transfer_summary_reference, R.string.nbf_transfer_summary_reference_empty)
        dateBinding = inflateItemBinding(R.string.nbf_transfer_summary_date)
        firstExecutionBinding = inflateItemBinding(R.string.nbf_standing_order_start_date_title)
        turnsBinding = inflateItemBinding(R.string.nbf_summary_list_turns_title)
        lastExecutionBinding = inflateItemBinding(R.string.nbf_standing_order_end_date_title)

        // The typed array must be recycled once read, so recycle sits in finally and runs even if
        // a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfSummaryList, 0, 0)

        try {
            headerVisible = typedArray.getBoolean(R.styleable.NbfSummaryList_show_header, false)
            // A visible header starts collapsed and a missing header counts as expanded; for
            // example, show_header=true gives headerExpanded=false, hiding all rows until the
            // header is tapped.
            headerExpanded = !headerVisible
            // This call is legal here only because every item binding has already been assigned
            // above.
            setEditable(typedArray.getBoolean(R.styleable.NbfSummaryList_editable, true))
            showExecutionOnly = typedArray.getBoolean(R.styleable.NbfSummaryList_show_execution_only, false)
        } finally {
            typedArray.recycle()
        }

        // Applies the initial state; at this point every row's text is empty, so all eight
        // text-gated rows start hidden whatever the config says.
        updateHeader()
    }

    /**
     * Swaps the arrow icon and background to match the expansion state, then recomputes
     * contentVisible and reapplies row visibility with the current config.
     */
    private fun updateHeader() {
        headerBinding.ivToggleArrow.setImageResource(
            if (headerExpanded) R.drawable.expander_close
            else R.drawable.expander_open
        )
        headerBinding.root.background = AppCompatResources.getDrawable(
            headerBinding.root.context,
            if (headerExpanded) R.drawable.nbf_rounded_corner_top_grey_background
            else R.drawable.nbf_rounded_corner_border_white_background
        )

        headerBinding.root.isVisible = headerVisible
        // Items are shown when there is no header or the header is expanded
        contentVisible = !headerVisible || (headerVisible && headerExpanded)
        // With header shown and collapsed this passes false and hides every row; with no header it
        // passes true, leaving the config and text checks to decide.
        applyVisibility(visibilityConfig, contentVisible)
    }

    private fun inflateHeaderBinding(): NbfTransferSummaryHeaderBinding {
        val binding = NbfTransferSummaryHeaderBinding.inflate(layoutInflater)
        // Each tap flips the expansion flag and redraws, so rows toggle between shown and hidden.
        binding.root.setOnClickListener {
            headerExpanded = !headerExpanded
            updateHeader()
        }
        addView(binding.root)
        return binding
    }

    /**
     * Inflates without a parent and then appends the root here; the optional hint goes on the
     * content view only when an empty-content resource is given.
     */
    private fun inflateItemBinding(@StringRes titleRes: Int, @StringRes emptyContentRes: Int? = null): NbfTransferSummaryItemBinding =
        NbfTransferSummaryItemBinding.inflate(layoutInflater).apply {
            tvSummaryTitle.setText(titleRes)
            emptyContentRes?.let { tvSummaryContent.setHint(it) }
            addView(root)
        }

    /**
     * Shows or hides the edit icon on all eleven rows at once, so it also overrides any earlier
     * setSenderEditable choice.
     */
    fun setEditable(editable: Boolean) =
        with(headerBinding) {
            senderBinding.ivEdit.isVisible = editable
            recipientAccountBinding.ivEdit.isVisible = editable
            recipientNameBinding.ivEdit.isVisible = editable
            recipientIbanBinding.ivEdit.isVisible = editable
            recipientBicBinding.ivEdit.isVisible = editable
            dateBinding.ivEdit.isVisible = editable
            amountBinding.ivEdit.isVisible = editable
            referenceBinding.ivEdit.isVisible = editable
            firstExecutionBinding.ivEdit.isVisible = editable
            turnsBinding.ivEdit.isVisible = editable
            lastExecutionBinding.ivEdit.isVisible = editable
        }

    /**
     * Replaces the stored config and reapplies it with the cached contentVisible, so the header's
     * expanded or collapsed state is kept.
     */
    fun setVisibilityConfig(visibilityConfig: VisibilityConfig) {
        this.visibilityConfig = visibilityConfig
        applyVisibility(visibilityConfig, contentVisible)
    }

    /**
     * A row is shown only if its config flag and the visible argument are both true; the eight
     * data rows also need non-empty text. For example, a date row with flag true but empty text
     * stays hidden. The first-execution, last-execution and turns rows skip the text check and
     * show even when empty.
     */
    private fun applyVisibility(config: VisibilityConfig, visible: Boolean) {
        with(senderBinding) {
            root.isVisible = config.isSenderVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(recipientAccountBinding) {
            root.isVisible = config.isRecipientAccountVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(recipientNameBinding) {
            root.isVisible = config.isRecipientNameVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(recipientIbanBinding) {
            root.isVisible = config.isRecipientIbanVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(recipientBicBinding) {
            root.isVisible = config.isRecipientBicVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(dateBinding) {
            root.isVisible = config.isDateVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(amountBinding) {
            root.isVisible = config.isAmountVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(referenceBinding) {
            root.isVisible = config.isReferenceVisible && tvSummaryContent.text.isNotEmpty() && visible
        }
        with(firstExecutionBinding) {
            root.isVisible = config.isStartDateVisible && visible
        }
        with(lastExecutionBinding) {
            root.isVisible = config.isEndDateVisible && visible
        }
        with(turnsBinding) {
            root.isVisible = config.isTurnsVisible && visible
        }
    }

    /**
     * Copies the fields into the rows; a null field sets the text to null, which a TextView shows
     * as empty. Visibility is not recomputed here.
     */
    fun bindData(data: SharedBankTransferData) {
        with(data) {
            senderBinding.tvSummaryContent.text = senderNameValue?.value
            senderBinding.tvSummarySubtitle.text = senderIbanValue?.formattedValue
            recipientAccountBinding.tvSummaryContent.text = recipientAccountNameValue?.value
            recipientAccountBinding.tvSummarySubtitle.text = recipientIbanValue?.formattedValue
            recipientNameBinding.tvSummaryContent.text = recipientNameValue?.value
            recipientIbanBinding.tvSummaryContent.text = recipientIbanValue?.formattedValue
            recipientBicBinding.tvSummaryContent.text = recipientBicValue?.value
            // The amount is formatted from its value, decimal places and currency together; if the
            // amount or its inner value is null, the row text becomes null.
            amountBinding.tvSummaryContent.text = transferAmountValue?.value?.let { it.value.formatAmountAsString(it.decimalPlaces, it.currency) }
            referenceBinding.tvSummaryContent.text = transferReferenceValue?.value
            // NextPossible and RealTime map to fixed strings and Scheduled to a formatted date;
            // any other subtype, including StandingOrder, yields an empty string, which hides the
            // date row once visibility is reapplied.
            dateBinding.tvSummaryContent.text = when (chosenTransferDate) {
                is ChosenTransferDate.NextPossible -> context.getString(R.string.nbf_transaction_time_asap)
                is ChosenTransferDate.Scheduled
                -> chosenTransferDate.date.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy"))

                is ChosenTransferDate.RealTime -> context.getString(R.string.nbf_transaction_time_real_time)
                else -> ""
            }
            (chosenTransferDate as? ChosenTransferDate.StandingOrder)?.let { order ->
                firstExecutionBinding.tvSummaryContent.text = order.first.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy"))
                // This and the two neighbouring assignments run only for a StandingOrder; other
                // date choices leave these three rows with whatever text they had before.
                turnsBinding.tvSummaryContent.text = order.cycle.displayString(context)
                // A standing order with no last date shows the endless text instead of an empty
                // row.
                lastExecutionBinding.tvSummaryContent.text = order.last?.format(
                    DateTimeFormatter.ofPattern("EE, dd.MM.yyyy")
                )
                    ?: context.getString(R.string.nbf_summary_list_endless)
            }
        }
    }

    /**
     * Affects the sender's edit icon only; a later setEditable call overwrites it, so call this
     * one afterwards.
     */
    fun setSenderEditable(isSenderEditable: Boolean) =
        with(senderBinding.ivEdit) { isVisible = isSenderEditable }

    fun setHeaderText(text: String) {
        headerBinding.tvTitleHeader.text = text
    }

    /**
     * Replaces the date row's text; a later bindData overwrites it, so call this one after
     * binding.
     */
    fun setDateText(text: String) {
        dateBinding.tvSummaryContent.text = text
    }

    /**
     * The listener goes on the row's container, so a tap anywhere on the row fires it; the other
     * setters below work the same way for their rows.
     */
    fun setRecipientAccountOnClickAction(recipientAccountAction: OnClickListener) {
        recipientAccountBinding.clViewSummaryItem.setOnClickListener(recipientAccountAction)
    }

    fun setRecipientNameOnClickAction(recipientNameOnClickAction: OnClickListener) {
        recipientNameBinding.clViewSummaryItem.setOnClickListener(recipientNameOnClickAction)
    }

    fun setRecipientIbanOnClickAction(recipientIbanOnClickAction: OnClickListener) {
        recipientIbanBinding.clViewSummaryItem.setOnClickListener(recipientIbanOnClickAction)
    }

    fun setRecipientBicOnClickAction(recipientBicOnClickAction: OnClickListener) {
        recipientBicBinding.clViewSummaryItem.setOnClickListener(recipientBicOnClickAction)
    }

    fun setDateOnClickAction(dateOnClickAction: OnClickListener) {
        dateBinding.clViewSummaryItem.setOnClickListener(dateOnClickAction)
    }

    fun setSenderOnClickAction(senderOnClickAction: OnClickListener) {
        senderBinding.clViewSummaryItem.setOnClickListener(senderOnClickAction)
    }

    fun setReferenceOnClickAction(referenceOnClickAction: OnClickListener) {
        referenceBinding.clViewSummaryItem.setOnClickListener(referenceOnClickAction)
    }

    fun setAmountOnClickAction(amountOnClickAction: OnClickListener) {
        amountBinding.clViewSummaryItem.setOnClickListener(amountOnClickAction)
    }

    fun setFirstExecutionClickAction(listener: OnClickListener) {
        firstExecutionBinding.clViewSummaryItem.setOnClickListener(listener)
    }

    fun setLastExecutionClickAction(listener: OnClickListener) {
        lastExecutionBinding.clViewSummaryItem.setOnClickListener(listener)
    }

    fun setTurnClickAction(listener: OnClickListener) {
        turnsBinding.clViewSummaryItem.setOnClickListener(listener)
    }

    /**
     * Overrides the title set during inflation; a new bindData call leaves the title as it is.
     */
    fun setFirstExecutionDateTitle(title: String) {
        firstExecutionBinding.tvSummaryTitle.text = title
    }

    /**
     * The date and the three standing order flags are vars and can be changed in place, but the
     * change takes effect only on the next setVisibilityConfig call or header toggle.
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
    )
}
