/*
 * Binds a header row by setting its title text, and also its text color when the item is a
 * MessageListHeader. For any other item the recycled view keeps whatever color it last had.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.view.View;
import android.widget.TextView;

import com.jaldavik.smob.android.R;

public class MessageListHeaderViewHolder extends MessageListBaseViewHolder {
    private final TextView title;

    public MessageListHeaderViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.inbox_message_list_item_header);
    }

    @Override
    public void bind(final MessageItemBase item, final MessageListAdapter adapter, final int position) {
        title.setText(item.getTitle());
        if (item instanceof MessageListHeader) {
            title.setTextColor(((MessageListHeader) item).getTextColor());
        }
    }
}
