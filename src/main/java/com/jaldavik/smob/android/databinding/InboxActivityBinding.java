/*
 * Exposes the LinearLayout root of an inflated layout together with one FrameLayout child found by
 * id. Both inflate overloads end in bind, which throws a NullPointerException naming the id if
 * that child is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for inbox_activity.xml file.
 */
public final class InboxActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    
    /**
     * Direct reference to <code>R.id.inbox_list_container</code> view
     */
    public final FrameLayout inboxListContainer;
    
    private InboxActivityBinding(final LinearLayout rootView, final FrameLayout inboxListContainer) {
        this.rootView = rootView;
        this.inboxListContainer = inboxListContainer;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    public static InboxActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches; root is passed only so layout parameters are resolved, and the
     * explicit addView does the attaching. root must be non-null when attachToRoot is true.
     */
    public static InboxActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.inbox_activity, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static InboxActivityBinding bind(View view) {
        int id;
        // id is set before the lookup so that falling out of this block leaves it naming the view
        // that was not found.
        missingId: {
            id = R.id.inbox_list_container;
            FrameLayout inboxListContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (inboxListContainer != null) {
                // Casting the root throws ClassCastException if the inflated root is not a
                // LinearLayout.
                return new InboxActivityBinding((LinearLayout) view, inboxListContainer);
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(8112).concat(missingId));
    }
}
