/*
 * Connects the session list-row layout sendeprotokoll_session_liste_item, a LinearLayout root
 * holding one TextView with id title. inflate expands the layout and passes its root to bind. bind
 * finds title and returns the binding, or throws naming the missing id.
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

public final class SendeprotokollSessionListeItemBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private SendeprotokollSessionListeItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendeprotokollSessionListeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendeprotokollSessionListeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, and parent only supplies layout parameters. addView below
        // attaches, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.sendeprotokoll_session_liste_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendeprotokollSessionListeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            id = R.id.title;
            // Searches below rootView for R.id.title. Any layout passed to bind without that id
            // ends in the exception below.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SendeprotokollSessionListeItemBinding((LinearLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the full resource name of the id that was
        // not found.
        throw new NullPointerException(StringTable.getString(7504).concat(missingId));
    }
}
