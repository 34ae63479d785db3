/*
 * A message row in the list wrapping one IMessage with its position and whether it has replies. It
 * has no title of its own (getTitle returns null) and answers false to isHeader, unlike
 * MessageListHeader.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.content.Context;

import com.jaldavik.smob.android.messages.IMessage;

import java.io.Serializable;

class MessageListItem extends MessageItemBase implements Serializable {
    private final IMessage message;
    private final int position;
    /**
     * Boxed Boolean: MessageListItemViewHolder unboxes it for channel messages, so it must be
     * non-null there.
     */
    private final Boolean hasReplies;

    public MessageListItem(Context context, IMessage message, int position, Boolean hasReplies) {
        super(context);
        this.message = message;
        this.position = position;
        this.hasReplies = hasReplies;
    }

    @Override
    public IMessage getMessage() {
        return message;
    }

    @Override
    public int getMessagePosition() {
        return position;
    }

    @Override
    Boolean hasReplies() {
        return hasReplies;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
