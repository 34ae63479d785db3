/*
 * Binds the line_entry_pic_and_text layout: a LinearLayout root holding a separator LinearLayout
 * plus title and text TextViews. Either inflate method expands the layout without attaching it,
 * adds it to the parent only on request, and hands the root to bind. bind checks the three IDs in
 * a fixed order and returns a binding only when all are present. Otherwise it throws with the name
 * of the first missing ID.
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
public final class LineEntryPicAndTextBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemEntrySeparatorLine;

    @NonNull
    public final TextView itemEntryText;

    @NonNull
    public final TextView itemEntryTitle;

    private LineEntryPicAndTextBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemEntrySeparatorLine,
            @NonNull TextView itemEntryText,
            @NonNull TextView itemEntryTitle) {
        this.rootView = rootView;
        this.itemEntrySeparatorLine = itemEntrySeparatorLine;
        this.itemEntryText = itemEntryText;
        this.itemEntryTitle = itemEntryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntryPicAndTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntryPicAndTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, is used only to create layout parameters; attaching happens below.
        View root = inflater.inflate(R.layout.line_entry_pic_and_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntryPicAndTextBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        int id;
        missingId: {
            // The lookup searches only below rootView's children, so the separator line must be a
            // descendant, not the root itself.
            id = R.id.item_entry_separator_line;
            LinearLayout itemEntrySeparatorLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemEntrySeparatorLine == null) {
                break missingId;
            }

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

            // The cast of rootView throws ClassCastException if the root is not a LinearLayout,
            // even after all three children were found.
            return new LineEntryPicAndTextBinding((LinearLayout) rootView, itemEntrySeparatorLine,
                    itemEntryText, itemEntryTitle);
        }
        // Example: with item_entry_text absent, the search stops at it and id holds
        // R.id.item_entry_text, so item_entry_title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(1393).concat(missingId));
    }
}
