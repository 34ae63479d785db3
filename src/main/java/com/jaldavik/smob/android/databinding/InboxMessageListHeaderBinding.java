/*
 * Binds the list header layout, a LinearLayout root with one TextView, for callers that inflate it
 * here or already hold that view. With a single view to find, bind checks it directly instead of
 * using a labelled block, and throws with the id's resource name if it is missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class InboxMessageListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView inboxMessageListItemHeader;

    /**
     * Private; bind supplies both arguments after checking the text view is non-null.
     */
    private InboxMessageListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView inboxMessageListItemHeader) {
        this.rootView = rootView;
        this.inboxMessageListItemHeader = inboxMessageListItemHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxMessageListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxMessageListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the header root itself, which bind needs; the parent, if any, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.inbox_message_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InboxMessageListHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.inbox_message_list_item_header;
        TextView inboxMessageListItemHeader = ViewBindings.findChildViewById(rootView, id);
        if (inboxMessageListItemHeader == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // Throws with a StringTable entry followed by a name ending in
            // id/inbox_message_list_item_header.
            throw new NullPointerException(StringTable.get(1981).concat(missingId));
        }

        return new InboxMessageListHeaderBinding((LinearLayout) rootView, inboxMessageListItemHeader);
    }
}
