/*
 * Gives the inbox message list layout's views typed, final handles: two LinearLayouts, a
 * RecyclerView, a quick-action bar and its five items, under a RelativeLayout root. Inflating
 * builds the tree from the layout resource and hands its root to bind, which looks up the nine
 * views by id in field order and builds the binding, or throws naming the first id not found.
 * Nothing here changes a view; the instance only holds references.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * All nine public fields and the root are assigned once in the private constructor and are never
 * null, as bind checks each before construction.
 */
public final class InboxMessageListFragmentBinding implements ViewBinding {
    /**
     * The root's type is RelativeLayout, matching the cast in bind; a layout with another root
     * type fails with ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout inboxMessageListMessages;
    @NonNull
    public final LinearLayout inboxMessageListNoMessagesInfo;
    /**
     * Declared as RecyclerView, so the view under inbox_message_list_recycler_view must be one, or
     * bind throws ClassCastException at its assignment.
     */
    @NonNull
    public final RecyclerView inboxMessageListRecyclerView;
    @NonNull
    public final QuickActionBar inboxQuickActionBar;
    @NonNull
    public final QuickActionBarItem inboxQuickActionBarAnswer;
    @NonNull
    public final QuickActionBarItem inboxQuickActionBarDeleteSelected;
    @NonNull
    public final QuickActionBarItem inboxQuickActionBarDeselectAll;
    @NonNull
    public final QuickActionBarItem inboxQuickActionBarMarkAsRead;
    @NonNull
    public final QuickActionBarItem inboxQuickActionBarSelectAll;

    /**
     * Reached only through bind, which rules out every null argument; the constructor adds no
     * checks.
     */
    private InboxMessageListFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout inboxMessageListMessages, @NonNull LinearLayout inboxMessageListNoMessagesInfo,
            @NonNull RecyclerView inboxMessageListRecyclerView, @NonNull QuickActionBar inboxQuickActionBar,
            @NonNull QuickActionBarItem inboxQuickActionBarAnswer, @NonNull QuickActionBarItem inboxQuickActionBarDeleteSelected,
            @NonNull QuickActionBarItem inboxQuickActionBarDeselectAll,
            @NonNull QuickActionBarItem inboxQuickActionBarMarkAsRead,
            @NonNull QuickActionBarItem inboxQuickActionBarSelectAll) {
        this.rootView = rootView;
        this.inboxMessageListMessages = inboxMessageListMessages;
        this.inboxMessageListNoMessagesInfo = inboxMessageListNoMessagesInfo;
        this.inboxMessageListRecyclerView = inboxMessageListRecyclerView;
        this.inboxQuickActionBar = inboxQuickActionBar;
        this.inboxQuickActionBarAnswer = inboxQuickActionBarAnswer;
        this.inboxQuickActionBarDeleteSelected = inboxQuickActionBarDeleteSelected;
        this.inboxQuickActionBarDeselectAll = inboxQuickActionBarDeselectAll;
        this.inboxQuickActionBarMarkAsRead = inboxQuickActionBarMarkAsRead;
        this.inboxQuickActionBarSelectAll = inboxQuickActionBarSelectAll;
    }

    /**
     * Returns the RelativeLayout type itself rather than View, so no cast is needed.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes produce no layout params until the caller adds
     * it somewhere.
     */
    @NonNull
    public static InboxMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's root rather than the parent, while the
        // parent still shapes the root's layout params; bind needs that root.
        View root = inflater.inflate(R.layout.inbox_message_list_fragment, parent, false);
        // A true flag with a null parent throws at parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root: lookups search beneath it, and the final step casts it
     * to RelativeLayout.
     */
    @NonNull
    public static InboxMessageListFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // Lookups follow field order, so with several views absent the id reported is the
        // earliest, e.g. the messages container before the recycler view.
        missingId: {
            id = R.id.inbox_message_list_messages;
            LinearLayout inboxMessageListMessages = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListMessages == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_no_messages_info;
            LinearLayout inboxMessageListNoMessagesInfo = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListNoMessagesInfo == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_recycler_view;
            RecyclerView inboxMessageListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListRecyclerView == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar;
            QuickActionBar inboxQuickActionBar = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBar == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar_answer;
            QuickActionBarItem inboxQuickActionBarAnswer = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBarAnswer == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar_delete_selected;
            QuickActionBarItem inboxQuickActionBarDeleteSelected = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBarDeleteSelected == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar_deselect_all;
            QuickActionBarItem inboxQuickActionBarDeselectAll = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBarDeselectAll == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar_mark_as_read;
            QuickActionBarItem inboxQuickActionBarMarkAsRead = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBarMarkAsRead == null) {
                break missingId;
            }

            id = R.id.inbox_quick_action_bar_select_all;
            QuickActionBarItem inboxQuickActionBarSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (inboxQuickActionBarSelectAll == null) {
                break missingId;
            }

            // Reached once all nine lookups have returned a view.
            return new InboxMessageListFragmentBinding((RelativeLayout) rootView, inboxMessageListMessages,
                    inboxMessageListNoMessagesInfo, inboxMessageListRecyclerView, inboxQuickActionBar,
                    inboxQuickActionBarAnswer, inboxQuickActionBarDeleteSelected, inboxQuickActionBarDeselectAll,
                    inboxQuickActionBarMarkAsRead, inboxQuickActionBarSelectAll);
        }
        // Example: if the select-all item is absent, id still equals
        // R.id.inbox_quick_action_bar_select_all, and its resource name ends in
        // id/inbox_quick_action_bar_select_all.
        String missingId = rootView.getResources().getResourceName(id);
        // The error text is a StringTable entry chosen by number with the resource name appended.
        throw new NullPointerException(StringTable.get(16873).concat(missingId));
    }
}
