/*
 * Tells DiffUtil how the recents list changed between two snapshots of conversations, so the
 * adapter can animate moves, inserts and row updates instead of redrawing every row. DiffUtil asks
 * for the two sizes, then pairs rows by identity, and for each matched pair compares the values
 * the row shows.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import androidx.recyclerview.widget.DiffUtil;

import com.jaldavik.mobile.android.base.lib.StringUtils;

import java.util.List;

/**
 * The changes between the shown and the new recents list: the same item is the same event or
 * contact ({@link Conversation#isSameItem}); its row changes with its name, time, unread or
 * action marks and state.
 */
class ConversationDiffCallback extends DiffUtil.Callback {

    private final List<Conversation> oldConversations;

    private final List<Conversation> newConversations;

    ConversationDiffCallback(List<Conversation> oldConversations, List<Conversation> newConversations) {
        this.oldConversations = oldConversations;
        this.newConversations = newConversations;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for a position in it and the get
        // calls below are not reached for it.
        return oldConversations == null ? 0 : oldConversations.size();
    }

    @Override
    public int getNewListSize() {
        return newConversations == null ? 0 : newConversations.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldConversations.get(oldItemPosition).isSameItem(newConversations.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Conversation oldConversation = oldConversations.get(oldItemPosition);
        Conversation newConversation = newConversations.get(newItemPosition);
        // Only these six values decide whether a matched row is redrawn; a value shown in the row
        // but left out here would not refresh when only it changes.
        return StringUtils.equals(oldConversation.getName(), newConversation.getName())
                && oldConversation.getTimestamp() == newConversation.getTimestamp()
                && oldConversation.hasUnreadMessages() == newConversation.hasUnreadMessages()
                && oldConversation.hasActionsRequired() == newConversation.hasActionsRequired()
                && oldConversation.hasConflict() == newConversation.hasConflict()
                && oldConversation.getState() == newConversation.getState();
    }
}
