/*
 * Binds a layout whose root is a FrameLayout and exposes that root twice, through getRoot and
 * through a public field under its own name. No child lookups happen, so binding fails only on a
 * null view or a root of the wrong type.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.strings.StringTable;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;

/**
 * View Binding class for inbox_message_list_activity.xml file.
 */
public final class InboxMessageListActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    
    /**
     * The root view itself.
     */
    public final FrameLayout inboxMessageListContainer;
    
    /**
     * Both arguments are the same object when called from bind.
     */
    private InboxMessageListActivityBinding(final FrameLayout rootView, final FrameLayout inboxMessageListContainer) {
        this.rootView = rootView;
        this.inboxMessageListContainer = inboxMessageListContainer;
    }
    
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    
    public static InboxMessageListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * root must be non-null when attachToRoot is true, because addView is called on it.
     */
    public static InboxMessageListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.inbox_message_list_activity, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static InboxMessageListActivityBinding bind(View view) {
        // Null check with a message from StringTable; the cast on the next line throws
        // ClassCastException for a root that is not a FrameLayout.
        Objects.requireNonNull(view, StringTable.get(2865));
        final FrameLayout inboxMessageListContainer = (FrameLayout) view;
        return new InboxMessageListActivityBinding(inboxMessageListContainer, inboxMessageListContainer);
    }
}
