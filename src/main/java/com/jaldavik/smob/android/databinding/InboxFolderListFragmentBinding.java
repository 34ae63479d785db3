/*
 * Binds a FrameLayout-rooted layout with two required children, a RelativeLayout and a
 * RecyclerView. bind looks them up in order and builds the binding only when both exist, so the
 * caller gets both references and the root from a single call. If either is missing, the exception
 * names the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for inbox_folder_list_fragment.xml file.
 */
public final class InboxFolderListFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    
    /**
     * Direct reference to <code>R.id.inbox_folder_list_empty</code> view
     */
    public final RelativeLayout inboxFolderListEmpty;
    /**
     * Direct reference to <code>R.id.inbox_folder_list_recycler_view</code> view
     */
    public final RecyclerView inboxFolderListRecyclerView;
    
    /**
     * Private; bind guarantees that neither child argument is null.
     */
    private InboxFolderListFragmentBinding(final FrameLayout rootView, final RelativeLayout inboxFolderListEmpty, final RecyclerView inboxFolderListRecyclerView) {
        this.rootView = rootView;
        this.inboxFolderListEmpty = inboxFolderListEmpty;
        this.inboxFolderListRecyclerView = inboxFolderListRecyclerView;
    }
    
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    
    public static InboxFolderListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * root must be non-null when attachToRoot is true; the inflater itself is never asked to
     * attach, and addView does it instead.
     */
    public static InboxFolderListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.inbox_folder_list_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static InboxFolderListFragmentBinding bind(View view) {
        int id;
        // Lookup order decides the error: if both children are missing, id still equals
        // R.id.inbox_folder_list_empty because the second lookup never runs, so only that one is
        // reported.
        missingId: {
            id = R.id.inbox_folder_list_empty;
            RelativeLayout inboxFolderListEmpty = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (inboxFolderListEmpty != null) {
                id = R.id.inbox_folder_list_recycler_view;
                // Reached only after the first child was found; a miss here leaves id at the
                // recycler view's id.
                RecyclerView inboxFolderListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (inboxFolderListRecyclerView != null) {
                    return new InboxFolderListFragmentBinding((FrameLayout) view, inboxFolderListEmpty, inboxFolderListRecyclerView);
                }
            }
        }
        // getResourceName converts the id into a readable package:type/entry name for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(2061).concat(missingId));
    }
}
