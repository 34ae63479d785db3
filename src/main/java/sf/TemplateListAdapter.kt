/*
 * Binds templates to rows, plus one trailing row when returnsToPreviousScreen is false.
 * updateItems swaps in the list and redraws every row. A position past the list binds as the
 * new-template row. A click calls onTemplateClick with the row's template, or
 * onCreateNewTemplateClick for the trailing row.
 */
package sf

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTemplateListEntryBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.toFormattedIban

/**
 * The older template list's adapter: one row per template (name, IBAN, amount and reference, the
 * mandate date), and, when the list does not hand a template back, a last row that starts a new
 * template.
 */
class TemplateListAdapter(
    private val onTemplateClick: (Template) -> Unit,
    private val onCreateNewTemplateClick: () -> Unit,
    private val returnsToPreviousScreen: Boolean,
    private val dateTimeFormatter: SFDateTimeFormatter
) : RecyclerView.Adapter<TemplateListAdapter.Row>() {

    private var items: List<Template> = emptyList()

    class Row(val binding: MkbTemplateListEntryBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Template>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * For example, three templates give four rows when not returning to the previous screen, and
     * three rows otherwise.
     */
    override fun getItemCount() = items.size + if (returnsToPreviousScreen) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(MkbTemplateListEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) = with(holder.binding) {
        // Null at position items.size: getOrNull turns the trailing row into the new-template case
        // instead of an index error.
        val template = items.getOrNull(position)
        tvContentName.text = template?.beneficiaryName
            ?: root.context.getString(R.string.mkb_templates_another_new_template)
        tvContentIban.text = template?.beneficiaryIban?.toFormattedIban()
        tvContentIban.isVisible = template != null
        tvDate.text = template?.mandateDate?.let { dateTimeFormatter.format(it) }
        // The date line is hidden when there is no mandate date, or when the formatter returns
        // empty text.
        tvDate.isVisible = !tvDate.text.isNullOrEmpty()
        // The amount and a non-empty reference are joined with a middle dot. With neither, the
        // text is empty and the line is hidden, as on the new-template row.
        tvContentDetails.text = listOfNotNull(
            template?.amount?.format(true, 2),
            template?.reference?.takeIf { it.isNotEmpty() }
        ).joinToString(" · ")
        tvContentDetails.isVisible = tvContentDetails.text.isNotEmpty()
        // The listener captures this bind's template, so a recycled row never keeps an older
        // template's click.
        clContainer.setOnClickListener {
            if (template != null) onTemplateClick(template) else onCreateNewTemplateClick()
        }
    }
}
