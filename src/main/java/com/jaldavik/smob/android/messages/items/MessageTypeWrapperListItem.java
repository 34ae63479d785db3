/*
 * Selectable list entry for one MessageType. It pairs a caller-supplied display title and unread
 * count with the type identifier and title resource, both read from the MessageType.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.messages.MessageType;

public class MessageTypeWrapperListItem implements ListItem {

    private final MessageType messageType;
    private String title;
    /**
     * Captured at construction and not changed afterwards, so a new count needs a new item.
     */
    private int unreadCount;

    public MessageTypeWrapperListItem(MessageType messageType, String title,
            int unreadCount)
    {
        this.messageType = messageType;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return messageType.getType();
    }

    @Override
    public int getTitleResource()
    {
        return messageType.getTitleResource();
    }

    public int getUnreadCount()
    {
        return unreadCount;
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }
}
