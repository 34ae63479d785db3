/*
 * Shows payment templates in a RecyclerView: a sort header at position 0 followed by one row per
 * displayed template, or a single info row when there are no templates or a search finds nothing.
 * templateList holds the full list sorted by the current order, while filteredTemplateList is what
 * is actually shown; the templateList setter, selectedSorting and the Filter's publishResults each
 * replace it. Searching through getFilter matches name, IBAN, formatted amount or reference,
 * ignoring case, and sorts the result again with the current order. Because the header takes
 * position 0, binding subtracts one to find a template's index.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.nbf.template.util.TemplateSortingOrder
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mkabanking.ListBackgroundHelper
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTemplateListEntryBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTemplateListEmptyBinding
import com.jaldavik.mobile.android.model.Amount
import app.strings.O

class TemplateListAdapter(
    private val onTemplateClick: (Template) -> Unit,
    private val onSortClicked: () -> Unit,
    private val sfDateTimeFormatter: SFDateTimeFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    @SuppressLint("NotifyDataSetChanged")
    var templateList: List<Template> = emptyList()
        set(value) {
            // Assigning a new list sorts it with the current order and replaces any filtered view
            // with the full sorted list.
            field = selectedSorting.sortList(value)
            filteredTemplateList = field
            notifyDataSetChanged()
        }
    private var filteredTemplateList: List<Template> = emptyList()
    val hasTemplates: Boolean
        get() = templateList.isNotEmpty()

    @SuppressLint("NotifyDataSetChanged")
    var selectedSorting = TemplateSortingOrder.ASC_RECIPIENT_NAME
        set(value) {
            field = value
            // Only the displayed list is re-sorted here; publishResults sorts each new filter
            // result again, so templateList does not need to be reordered.
            filteredTemplateList = field.sortList(filteredTemplateList)
            notifyDataSetChanged()
        }
    /**
     * True only when a non-empty query matched nothing; it collapses the list to a single
     * no-result row.
     */
    private var emptySearch = false
    /**
     * The last published query, shown inside the no-result title.
     */
    private var currentFilterQuery: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TemplateListViewType.values()[viewType]) {
            TemplateListViewType.TEMPLATE_LIST -> LayoutInflater.from(parent.context)
                .inflate(R.layout.mkb_template_list_entry, parent, false)
                .let { TemplateViewHolder(it) }

            TemplateListViewType.TEMPLATE_EMPTY_LIST,
            TemplateListViewType.TEMPLATE_NO_SEARCH_RESULT ->
                MkbTemplateListEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { TemplateListInfoHolder(it) }

            // The header binds no data, so its sort click listener is attached once when the view
            // is created.
            TemplateListViewType.TEMPLATE_HEADER -> LayoutInflater.from(parent.context)
                .inflate(R.layout.mkb_template_list_header, parent, false)
                .also { header ->
                    header.findViewById<TextView>(R.id.sort_button)
                        .setOnClickListener { onSortClicked() }
                }.let { object : RecyclerView.ViewHolder(it) {} }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is TemplateViewHolder -> {
                // Position 0 is the header, so position 3 maps to index 2 in the filtered list.
                val adapterPos = position - 1
                val template = filteredTemplateList[adapterPos]
                // The background depends on the index and the size of the displayed list, not of
                // the full list.
                val itemBackground = ListBackgroundHelper.getListItemBackground(
                    adapterPos,
                    filteredTemplateList.size
                )
                holder.onBind(template, itemBackground, onTemplateClick)
            }

            holder is TemplateListInfoHolder -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int) = when {
        // Checks run in order: with templates present and a search that found nothing, position 0
        // becomes the no-result row instead of the header.
        hasTemplates && !emptySearch && position == 0 -> TemplateListViewType.TEMPLATE_HEADER
        // An empty source list wins over emptySearch, so the empty-list row is shown even after a
        // search.
        !hasTemplates -> TemplateListViewType.TEMPLATE_EMPTY_LIST
        emptySearch -> TemplateListViewType.TEMPLATE_NO_SEARCH_RESULT
        else -> TemplateListViewType.TEMPLATE_LIST
    }.ordinal

    /**
     * An info state is exactly one row; otherwise it is the header plus the entries, so 5 filtered
     * templates give 6 rows.
     */
    override fun getItemCount() = if (emptySearch || !hasTemplates) {
        1
    } else {
        1 + filteredTemplateList.size
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(queryText: CharSequence?): FilterResults {
            // A null query is treated as empty and returns the whole list.
            val query = queryText?.toString() ?: ""
            val filtered = if (query.isEmpty()) {
                templateList
            } else {
                templateList.filter {
                    // The amount is matched as its formatted text, the same text format(true, 2)
                    // produces for display.
                    val match = it.beneficiaryName.contains(query, true) ||
                            it.beneficiaryIban.contains(query, true) ||
                            it.amount.getAmountAsString().contains(query, true)
                    // A null reference becomes an empty string, which cannot contain the non-empty
                    // query here.
                    match || ((it.reference ?: "").contains(query, true))
                }
            }
            return FilterResults().apply { values = filtered }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(charSequence: CharSequence?, result: FilterResults?) {
            // A null result or a value of another type is treated as an empty list.
            val filteredList = (result?.values as? List<Template>)
            filteredTemplateList = selectedSorting.sortList(filteredList ?: emptyList())
            // An empty result from an empty query is not a no-result state; it only happens when
            // templateList itself is empty, which shows the empty-list row.
            emptySearch = filteredTemplateList.isEmpty() &&
                    !(charSequence.isNullOrEmpty())
            currentFilterQuery = charSequence.toString()
            notifyDataSetChanged()
        }
    }

    /**
     * A null amount gives an empty string; an amount with an empty currency is copied with the
     * currency from O.a before formatting.
     */
    private fun Amount?.getAmountAsString(): String {
        return this?.let {
            (it.takeIf { amount -> amount.currency.isNotEmpty() }
                ?: it.copy(currency = O.a(9859)))
                .format(true, 2)
        }.orEmpty()
    }

    inner class TemplateViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = MkbTemplateListEntryBinding.bind(itemView)

        fun onBind(
            template: Template,
            itemBackground: Int,
            onTemplateClick: (Template) -> Unit
        ): ConstraintLayout = with(binding) {
            tvContentName.text = template.beneficiaryName
            tvContentIban.text = IbanFormatter.format(template.beneficiaryIban)
            tvDate.apply {
                text = template.mandateDate?.let {
                    sfDateTimeFormatter.format(it)
                }
                // The date row is hidden when mandateDate is null or formats to empty text.
                isVisible = !text.isNullOrEmpty()
            }
            tvContentDetails.apply {
                val details = buildDetails(template.amount, template.reference)
                // The details are parsed as HTML so that the &#183; entity and the encoded
                // reference display as text.
                text = HtmlCompat.fromHtml(details, HtmlCompat.FROM_HTML_MODE_LEGACY)
                isVisible = details.isNotEmpty()
            }
            clContainer.apply {
                setBackgroundResource(itemBackground)
                // The listener is set on every bind so that a recycled view reports the template
                // it now shows.
                setOnClickListener { onTemplateClick(template) }
            }
        }

        /**
         * With an amount and reference "Rent" this gives "<amount> &#183; Rent". Without an amount
         * it gives only "Rent". An empty reference gives only the amount, with no separator.
         */
        private fun buildDetails(amount: Amount?, reference: String?): String {
            return buildString {
                amount?.let {
                    append(
                        (it.takeIf { amount -> amount.currency.isNotEmpty() }
                            ?: it.copy(currency = "EUR"))
                            .format(true, 2)
                    )
                    if (!reference.isNullOrEmpty()) append(" $MIDDLE_DOT_CHAR ")
                }
                // The reference is HTML-encoded so that characters such as < in it are not read as
                // markup by fromHtml.
                reference?.let { append(TextUtils.htmlEncode(it)) }
            }
        }
    }

    inner class TemplateListInfoHolder(
        val binding: MkbTemplateListEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.tvTemplateListEmptyTitle.text =
                if (itemViewType == TemplateListViewType.TEMPLATE_NO_SEARCH_RESULT.ordinal) {
                    binding.root.context.getString(
                        R.string.nbf_template_search_empty_title,
                        currentFilterQuery
                    )
                } else {
                    binding.root.context.getString(R.string.mkb_templates_empty_title)
                }
        }
    }

    /**
     * The ordinals of these values serve as the adapter's view type ids.
     */
    private enum class TemplateListViewType {
        TEMPLATE_HEADER,
        TEMPLATE_LIST,
        TEMPLATE_EMPTY_LIST,
        TEMPLATE_NO_SEARCH_RESULT
    }

    companion object {
        /**
         * An HTML entity, turned into a middle dot only because the details text goes through
         * HtmlCompat.fromHtml.
         */
        private const val MIDDLE_DOT_CHAR = "&#183;"
    }
}
