/*
 * A LinearLayoutManager whose item count comes from setItemCount rather than from the adapter. The
 * three vertical scroll computations wrap the RecyclerView state in an ItemCountState that reports
 * this count, so the scrollbar's range, extent and offset follow the supplied number. The count
 * stays 0 until setItemCount is called.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager
{
    private int itemCount;

    public CustomLinearLayoutManager(Context context)
    {
        super(context);
    }

    /**
     * Wrap RecyclerView.State with our ItemCountState item count
     */
    class ItemCountState extends RecyclerView.State {
        int itemCount;

        public ItemCountState(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return super.computeVerticalScrollRange(new ItemCountState(itemCount));
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return super.computeVerticalScrollExtent(new ItemCountState(itemCount));
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return super.computeVerticalScrollOffset(new ItemCountState(itemCount));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
