/*
 * Binds a LinearLayout root and one required TextView child found by id, built either from a fresh
 * inflation or from an existing view passed to bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for inbox_folder_list_item_header.xml file.
 */
public final class InboxFolderListItemHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    
    /**
     * Direct reference to <code>R.id.inbox_list_item_header</code> view
     */
    public final TextView inboxListItemHeader;
    
    /**
     * Called only by bind, once the TextView has been found.
     */
    private InboxFolderListItemHeaderBinding(final LinearLayout rootView, final TextView inboxListItemHeader) {
        this.rootView = rootView;
        this.inboxListItemHeader = inboxListItemHeader;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    public static InboxFolderListItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * root may be null only when attachToRoot is false; otherwise addView below throws a
     * NullPointerException. The inflater itself never attaches.
     */
    public static InboxFolderListItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.inbox_folder_list_item_header, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static InboxFolderListItemHeaderBinding bind(View view) {
        int id;
        // With just one lookup, leaving this block always means inbox_list_item_header was not
        // found, and id still holds that id for the message.
        missingId: {
            id = R.id.inbox_list_item_header;
            TextView inboxListItemHeader = (TextView) ViewBindings.findChildViewById(view, id);
            if (inboxListItemHeader != null) {
                return new InboxFolderListItemHeaderBinding((LinearLayout) view, inboxListItemHeader);
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        // The message is a StringTable prefix concatenated with the resource name of the missing
        // id.
        throw new NullPointerException(StringTable.get(6014).concat(missingId));
    }
}
