/*
 * Shows TurnoverDetailsItem rows in a RecyclerView, with one layout per row kind, and sends each
 * tap to the matching callback given at construction. The view type is a number from 0 to 3 chosen
 * by the item's class. onCreateViewHolder inflates the binding for that number, and
 * onBindViewHolder casts the held binding back by the same item's class. All buttons, including
 * custom ones, share one layout and the general item callback.
 */
package sf

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsActionBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsCategoryBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFileBinding
import com.jaldavik.smob.android.databinding.TurnoverDetailsItemLayoutBinding

/**
 * The older turnover details' rows: a line (tap copies it), the category (tap changes it), a
 * photo (tap shows it, its action deletes it) and the action buttons.
 */
class TurnoverDetailsAdapter(
    private val onItemClick: (TurnoverDetailsItem.Clickable) -> Unit,
    private val onDeletePhotoClick: (TurnoverDetailsItem.Clickable.Photo) -> Unit,
    private val onEntryClick: (TurnoverDetailsItem.Clickable.Entry) -> Unit,
    private val onCategoryClick: () -> Unit,
) : RecyclerView.Adapter<TurnoverDetailsAdapter.Holder>() {

    /**
     * The binding is kept as the general type and cast in onBindViewHolder.
     */
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<TurnoverDetailsItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<TurnoverDetailsItem>) {
        /**
         * Replaces the list reference and redraws all rows.
         */
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The when covers every sealed subclass: entries give 0, the category 1, photos 2, and every
     * button, Custom included, 3.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TurnoverDetailsItem.Clickable.Entry -> 0
        is TurnoverDetailsItem.Category -> 1
        is TurnoverDetailsItem.Clickable.Photo -> 2
        is TurnoverDetailsItem.Clickable.Button -> 3
    }

    /**
     * The else branch takes type 3, the only other value getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                0 -> TurnoverDetailsItemLayoutBinding.inflate(inflater, parent, false)
                1 -> NbfTurnoverDetailsCategoryBinding.inflate(inflater, parent, false)
                2 -> NbfTurnoverDetailsFileBinding.inflate(inflater, parent, false)
                else -> NbfTurnoverDetailsActionBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each cast matches the binding that onCreateViewHolder inflated for the view type of this
        // same item.
        when (val item = items[position]) {
            is TurnoverDetailsItem.Clickable.Entry -> (holder.binding as TurnoverDetailsItemLayoutBinding).run {
                turnoverDetailItemKey.text = item.label
                turnoverDetailItemValue.text = item.value
                root.setOnClickListener { onEntryClick(item) }
            }
            is TurnoverDetailsItem.Category -> (holder.binding as NbfTurnoverDetailsCategoryBinding).run {
                // The category row's title is always the fixed category label; only the name comes
                // from the item.
                tvTitle.setText(R.string.kategorie)
                tvCategoryName.text = item.name
                root.setOnClickListener { onCategoryClick() }
            }
            is TurnoverDetailsItem.Clickable.Photo -> (holder.binding as NbfTurnoverDetailsFileBinding).run {
                tvTitle.text = item.photo.filename
                root.setOnClickListener { onItemClick(item) }
                // The action icon deletes, while a tap on the rest of the row goes to onItemClick.
                ivAction.setOnClickListener { onDeletePhotoClick(item) }
            }
            is TurnoverDetailsItem.Clickable.Button -> (holder.binding as NbfTurnoverDetailsActionBinding).run {
                // A custom button shows its own text; the others map their type to a label, with
                // the else branch giving the template label.
                when (item) {
                    is TurnoverDetailsItem.Clickable.Button.Custom -> tvTitle.text = item.value
                    else -> tvTitle.setText(
                        when (item.type) {
                            TurnoverDetailsItem.Clickable.Button.Type.PHOTO -> R.string.nbf_turnover_details_action_pick_photo
                            TurnoverDetailsItem.Clickable.Button.Type.RETRANSFER -> R.string.nbf_turnover_details_action_retransfer
                            else -> R.string.nbf_turnover_details_action_template
                        }
                    )
                }
                // Every button goes to onItemClick; the receiver tells them apart by type or by
                // the Custom class.
                root.setOnClickListener { onItemClick(item) }
            }
        }
    }
}
