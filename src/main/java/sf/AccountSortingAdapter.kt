/*
 * Keeps a grouped, reorderable copy of the accounts for the management list. setItems orders the
 * rows by group. While a row is dragged, the AccountListHelper's callback calls move for each step
 * and calls commitOrder on release, and commitOrder passes the final order to onSortingChanged. A
 * drag starts only from a row's handle, through the helper given as tracker.
 */
package sf

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.AccountListItemSortBinding

/**
 * The account management list: a row per account (its entry view, a drag handle and a delete
 * button), grouped by the chosen type. A drag by the handle reorders the rows; the new order goes
 * to [onSortingChanged], a tap on the delete button to [onDelete].
 */
class AccountSortingAdapter(
    private val onSortingChanged: (List<AccountListItem>) -> Boolean,
    private val onAccountsChanged: () -> Unit,
    private val onDelete: (AccountListItem) -> Boolean,
    private val tracker: AccountListHelper,
    private val states: AccountSorting.States
) : RecyclerView.Adapter<AccountSortingAdapter.Row>() {

    private val items = mutableListOf<AccountListItem>()

    fun getSelectedType(): AccountSorting.Type = states.selectedType

    fun setSelectedType(type: AccountSorting.Type) {
        states.selectedType = type
        // A copy is passed because setItems clears items before it sorts its argument; passing
        // items itself would leave the list empty.
        setItems(items.toList())
        onAccountsChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<AccountListItem>) {
        val type = states.selectedType
        // Holds each group key once, in order of first appearance. For example, keys A, B, A give
        // [A, B].
        val groups = list.map { type.groupOf(AccountListItem.kontoOf(it)) }.distinct()
        items.clear()
        // sortedBy is stable, so keys A, B, A order the rows 1, 3, 2, and each group keeps its
        // stored order.
        items.addAll(list.sortedBy { groups.indexOf(type.groupOf(AccountListItem.kontoOf(it))) })
        notifyDataSetChanged()
    }

    fun move(from: Int, to: Int): Boolean {
        // Drag positions can be RecyclerView.NO_POSITION (-1) during layout; returning false
        // leaves the list unchanged.
        if (from !in items.indices || to !in items.indices) {
            return false
        }
        // Removing the row and inserting it at the target shifts the rows in between. For example,
        // moving 0 to 2 turns [a, b, c] into [b, c, a].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        return true
    }

    fun commitOrder() {
        // The copy keeps later drags from changing the list the callback received.
        onSortingChanged(items.toList())
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(AccountListItemSortBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.binding.alevcContent.bindAccount(item)
        holder.binding.minus.setOnClickListener { onDelete(item) }
        holder.binding.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                tracker.startDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so the handle still gets its normal
            // touch handling.
            false
        }
    }

    class Row(val binding: AccountListItemSortBinding) : RecyclerView.ViewHolder(binding.root)
}
