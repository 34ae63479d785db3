/*
 * Binds line_entry_text, a LinearLayout root with a title TextView and a text TextView. The
 * inflate methods expand the layout unattached, optionally add it to a parent, and pass the root
 * to bind. bind returns the binding or throws naming the first missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class LineEntryTextBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemEntryText;

    @NonNull
    public final TextView itemEntryTitle;

    private LineEntryTextBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemEntryText,
            @NonNull TextView itemEntryTitle) {
        this.rootView = rootView;
        this.itemEntryText = itemEntryText;
        this.itemEntryTitle = itemEntryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntryTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntryTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters; attaching happens below if requested.
        View root = inflater.inflate(R.layout.line_entry_text, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntryTextBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        int id;
        missingId: {
            // The text view is checked before the title, so a layout lacking both reports
            // item_entry_text.
            id = R.id.item_entry_text;
            TextView itemEntryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemEntryText == null) {
                break missingId;
            }

            id = R.id.item_entry_title;
            TextView itemEntryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemEntryTitle == null) {
                break missingId;
            }

            // The root cast runs after both lookups and throws ClassCastException if the root is
            // not a LinearLayout.
            return new LineEntryTextBinding((LinearLayout) rootView, itemEntryText, itemEntryTitle);
        }
        // id holds the ID of the lookup that returned null; getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(8818).concat(missingId));
    }
}
