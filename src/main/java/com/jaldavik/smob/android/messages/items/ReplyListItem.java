/*
 * Non-selectable list entry tied to a message id and a caller-chosen string resource id, while its
 * text title always comes from one fixed string-table entry.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;

import app.strings.StringTable;

public class ReplyListItem implements ListItem {

    /**
     * Primitive long, so this entry always carries some id value.
     */
    private long messageId;
    private int titleResource;

    public ReplyListItem(long messageId, int titleResource)
    {
        this.messageId = messageId;
        this.titleResource = titleResource;
    }

    public long getMessageId()
    {
        return messageId;
    }

    @Override
    public int getTitleResource()
    {
        return titleResource;
    }

    @Override
    public String getTitle()
    {
        return StringTable.get(10410);
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }
}
