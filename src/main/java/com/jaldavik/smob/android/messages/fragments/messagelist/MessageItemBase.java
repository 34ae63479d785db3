/*
 * Shared base for message list entries, both headers and messages. Each instance loads its own
 * flip-out and flip-in animator sets from the context at construction, so items never share a
 * running animation.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.messages.IMessage;

public abstract class MessageItemBase implements MessageListAdapterBase.BaseItem {

    private final AnimatorSet animOut;
    private final AnimatorSet animIn;

    MessageItemBase(Context context) {
        animOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        animIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    abstract Boolean hasReplies();

    abstract int getMessagePosition();

    abstract IMessage getMessage();

    abstract boolean isHeader();

    abstract String getTitle();

    public AnimatorSet getAnimOut() {
        return animOut;
    }

    public AnimatorSet getAnimIn() {
        return animIn;
    }

    /**
     * Headers can never be selected, which is why selectAllItems skips them.
     */
    public boolean isSelectable() {
        return !isHeader();
    }
}
