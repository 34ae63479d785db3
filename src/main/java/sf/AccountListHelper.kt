package sf

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag and drop of the account management list: a row moves while dragged; when it is let go the
 * list's new order is handed to the adapter's sorting callback.
 */
class AccountListHelper : ItemTouchHelper(DragCallback()) {

    private class DragCallback : SimpleCallback(UP or DOWN, 0) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = (recyclerView.adapter as? AccountSortingAdapter)
            ?.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) ?: false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (recyclerView.adapter as? AccountSortingAdapter)?.commitOrder()
        }
    }
}
