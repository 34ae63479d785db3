/*
 * Base RecyclerView adapter for the master list that tracks one highlighted row. Row clicks go
 * from SelectableViewHolder to the view model's selectItem, and the resulting selection returns
 * through the list fragment's observer to setSelectedPosition. onBindViewHolder then applies the
 * highlight to each row's click target.
 */
package com.jaldavik.mobile.android.base.masterdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MasterDetailBaseListAdapter<T extends MasterDetailListItem> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items;
    protected MasterDetailBaseViewModel<T> viewModel;
    /**
     * -1 means no row is highlighted; setItems resets it to -1.
     */
    protected int selectedPosition = -1;

    public MasterDetailBaseListAdapter(MasterDetailBaseViewModel<T> viewModel) {
        this.viewModel = viewModel;
        items = new ArrayList<>();
    }

    public void setViewModel(MasterDetailBaseViewModel<T> viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Out-of-range, unchanged or unselectable positions are ignored; otherwise only the old and
     * new rows are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= items.size() || selectedPosition < 0) {
            // Allow initially to select no position
            return;
        }

        if (this.selectedPosition == selectedPosition) {
            return;
        }
        if (!items.get(selectedPosition).isSelectable()) {
            return;
        }

        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;

        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }

        notifyItemChanged(this.selectedPosition);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * affect it.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (SelectableViewHolder.class.isAssignableFrom(holder.getClass())) {
           ((SelectableViewHolder) holder).getClickTarget().setSelected(position == selectedPosition);
        }
    }

    /**
     * An inner class, so clicks can read the adapter's items and view model. getClickTarget runs
     * inside this constructor, so it must not depend on fields that the subclass assigns in its
     * own constructor.
     */
    public abstract class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SelectableViewHolder(View view) {
            super(view);
            getClickTarget().setOnClickListener(this);

        }

        @Override public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row's position is unknown, for example during removal,
            // and a click then does nothing.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            viewModel.selectItem(items.get(position), position, true);
        }

        protected abstract View getClickTarget();


    }
}
