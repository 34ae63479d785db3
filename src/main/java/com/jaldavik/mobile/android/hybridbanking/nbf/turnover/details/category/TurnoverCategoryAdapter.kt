/*
 * Shows a list of turnover categories, each row with its name, an icon tinted in the category
 * colour on a background tinted the same colour, and a check mark on the selected category. The
 * adapter holds one Data snapshot that setData replaces as a whole. Holders are inner, so bind and
 * onClick read whatever snapshot is current. Tapping a row reports its category id to the
 * callback, but only when it differs from the selected one.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverCategoryListEntryBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.setBackgroundTintColorRes
import com.jaldavik.smob.android.utils.NbfListItemPosition

class TurnoverCategoryAdapter(
    private val categoryClickListener: (Int) -> Unit
) : RecyclerView.Adapter<TurnoverCategoryAdapter.ItemViewHolder>() {

    data class Data(
        val items: List<TurnoverCategoryPresentation>,
        val selectedCategoryId: Int?
    )

    private var data = Data(
        items = emptyList(),
        selectedCategoryId = null
    )

    /**
     * Replaces the whole snapshot and rebinds every row, because a new selection can move the
     * check mark between any two rows.
     */
    fun setData(data: Data) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = NbfTurnoverCategoryListEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItemCount returns the size of the same list, so position always falls inside items.
        holder.bind(data.items[position])
    }

    override fun getItemCount() = data.items.count()

    inner class ItemViewHolder(
        private val binding: NbfTurnoverCategoryListEntryBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        // One listener is set per holder and reused across rebinds; onClick resolves the row from
        // its position at click time.
        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(item: TurnoverCategoryPresentation) {
            binding.tvName.text = item.name

            // remove previous
            binding.ivIcon.setImageDrawable(null)

            // bind new
            val icon = ContextCompat.getDrawable(itemView.context, item.category.drawableRes)!!
            // The icon is tinted with the same colour resource that tints its background view
            // below.
            val wrappedIcon = DrawableCompat.wrap(icon).also { drawable ->
                DrawableCompat.setTint(
                    drawable, ContextCompat.getColor(itemView.context, item.category.colorRes)
                )
            }
            binding.ivIcon.setImageDrawable(wrappedIcon)
            binding.vIconBackground.setBackgroundTintColorRes(item.category.colorRes)
            // Only rows whose id equals selectedCategoryId get the check mark; when no category is
            // selected, a row with a non-null id shows none.
            binding.ivCheck.visibility = if (item.id == data.selectedCategoryId) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The background is chosen from the row position and the total count, so a change in
            // list size needs a full rebind, which setData does.
            binding.root.setBackgroundResource(
                NbfListItemPosition.getListItemBackground(adapterPosition = bindingAdapterPosition, listItemSize = itemCount)
            )
        }

        override fun onClick(v: View) {
            data.items[bindingAdapterPosition].run {
                // Tapping the already selected category does nothing, so the callback only hears
                // about changes.
                if (id != data.selectedCategoryId) {
                    categoryClickListener(id)
                }
            }
        }
    }
}
