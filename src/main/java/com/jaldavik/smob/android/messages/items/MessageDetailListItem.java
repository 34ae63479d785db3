/*
 * Non-selectable list entry backed by an IMessage, reading title and id from the message on each
 * call, with zero as title resource because the title is text.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.ListItem;

public class MessageDetailListItem implements ListItem {

    private IMessage message;

    public MessageDetailListItem(IMessage message)
    {
        this.message = message;
    }

    @Override
    public String getTitle()
    {
        return message.getTitle();
    }

    public long getMessageId()
    {
        return message.getId();
    }

    @Override
    public int getTitleResource()
    {
        return 0;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

}
