/*
 * A header row in the message list that carries only a title and a text color. It has no message
 * (getMessage returns null), never has replies, reports position 0 and answers true to isHeader,
 * so code handling MessageItemBase can tell it apart from message rows.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.content.Context;

import com.jaldavik.smob.android.messages.IMessage;

import java.io.Serializable;

class MessageListHeader extends MessageItemBase implements Serializable {
    private final String title;
    private final int textColor;

    public MessageListHeader(Context context, String text, int textColor) {
        super(context);
        this.title = text;
        this.textColor = textColor;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    Boolean hasReplies() {
        return false;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public IMessage getMessage() {
        // Callers that read the message of a header get null.
        return null;
    }

    @Override
    public int getMessagePosition() {
        return 0;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
