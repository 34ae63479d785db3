/*
 * Non-selectable list entry carrying a message id and a ready-made title string; its title
 * resource is zero because the text is supplied directly.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;

public class ShowRepliesListItem implements ListItem {

    /**
     * Boxed, so a null id is stored and returned unchanged.
     */
    private Long messageId;
    private String title;

    public ShowRepliesListItem(Long messageId, String title)
    {
        this.messageId = messageId;
        this.title = title;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    public Long getMessageId()
    {
        return messageId;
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
