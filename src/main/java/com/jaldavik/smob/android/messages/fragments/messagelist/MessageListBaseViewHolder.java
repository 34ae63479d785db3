/*
 * Common view holder type so MessageListAdapter can bind headers and message rows through one bind
 * call.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageListBaseViewHolder extends RecyclerView.ViewHolder {

    MessageListBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MessageItemBase item, MessageListAdapter adapter, int pos);
}
