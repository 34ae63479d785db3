/*
 * Shows the support contact rows as a RecyclerView list of two row kinds, contact entries and
 * section headers. submit swaps the whole list and redraws every row, so the caller passes the
 * complete list each time. The item's class picks the row kind, which picks the binding that
 * onCreateViewHolder inflates. onBindViewHolder then fills that binding from the item at the same
 * position. A tapped entry with an intent passes that intent to onItemClick.
 */
package sf

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.sfpcontent.SfpContactMenuEntry
import com.jaldavik.mobile.android.sfpcontent.SfpListItem
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContactListEntryBinding
import com.jaldavik.smob.android.databinding.NbfContactListHeaderBinding

/**
 * Shows the support contact rows: section headers and entries; tapping an entry with an intent
 * hands the intent to onItemClick.
 */
class ContactAdapter(private val onItemClick: (Intent) -> Unit) :
    RecyclerView.Adapter<ContactAdapter.BindingViewHolder>() {

    private var items: List<SfpListItem> = emptyList()

    fun submit(items: List<SfpListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Any item that is not an SfpContactMenuEntry, such as a section header, gets the header
     * layout.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is SfpContactMenuEntry) TYPE_ENTRY else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(
            if (viewType == TYPE_ENTRY) NbfContactListEntryBinding.inflate(inflater, parent, false)
            else NbfContactListHeaderBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        if (binding is NbfContactListEntryBinding && item is SfpContactMenuEntry) {
            binding.bind(item)
        } else if (binding is NbfContactListHeaderBinding) {
            binding.tvHeaderTitle.text = item.title
        }
    }

    override fun getItemCount() = items.size

    private fun NbfContactListEntryBinding.bind(item: SfpContactMenuEntry) {
        val intent = item.intent
        // Rows are reused, so a row without an intent drops the listener an earlier row set.
        if (intent != null) root.setOnClickListener { onItemClick(intent) } else root.setOnClickListener(null)
        ivIconLeft.isVisible = item.entryIcon != null
        item.entryIcon?.let(ivIconLeft::setImageResource)
        // A dial intent gets the call icon; any other intent, or none, gets the forward arrow.
        ivIconRight.setImageResource(
            if (intent?.action == Intent.ACTION_DIAL) R.drawable.nbf_ic_call_s else R.drawable.nbf_ic_next_arrow_s
        )
        tvTitle.text = item.entryTitle
        // Joins the secondary text and the subline, skipping null or blank ones, one per line. For
        // example, a number and an info give two lines; with both missing the subtitle is hidden.
        val subtitle = listOfNotNull(item.entrySecondary, item.entrySubline)
            .filter { it.isNotBlank() }.joinToString("\n")
        tvSubtitle.isGone = subtitle.isEmpty()
        tvSubtitle.text = subtitle
    }

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ENTRY = 1
    }
}
