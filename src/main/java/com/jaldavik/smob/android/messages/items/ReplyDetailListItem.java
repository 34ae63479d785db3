/*
 * Non-selectable list entry for one reply, holding the parent message id, the reply wrapper and a
 * caller-supplied title text.
 */
package com.jaldavik.smob.android.messages.items;

import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;

public class ReplyDetailListItem implements ListItem {

    /**
     * Boxed Long, so it may be null, unlike the primitive id kept by ReplyListItem.
     */
    private Long messageId;
    private MessageReplyWrapper replyWrapper;
    private String title;

    public ReplyDetailListItem(Long messageId,
            MessageReplyWrapper replyWrapper, String title)
    {
        this.messageId = messageId;
        this.replyWrapper = replyWrapper;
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

    public MessageReplyWrapper getReplyWrapper()
    {
        return replyWrapper;
    }

    /**
     * Delegates to the wrapper, so a null replyWrapper makes this throw NullPointerException.
     */
    public Long getReplyId()
    {
        return replyWrapper.getId();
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
