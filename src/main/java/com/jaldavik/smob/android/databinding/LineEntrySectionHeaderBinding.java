/*
 * Binds line_entry_section_header, whose LinearLayout root also serves as the section container
 * and holds one title TextView. The inflate methods expand the layout unattached, optionally add
 * it to a parent, and pass the root to bind. bind returns a binding or throws naming the missing
 * ID.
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
public final class LineEntrySectionHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; it is the root cast, not a looked-up child.
     */
    @NonNull
    public final LinearLayout itemHeaderSection;

    @NonNull
    public final TextView itemHeaderSectionTitle;

    private LineEntrySectionHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemHeaderSection,
            @NonNull TextView itemHeaderSectionTitle) {
        this.rootView = rootView;
        this.itemHeaderSection = itemHeaderSection;
        this.itemHeaderSectionTitle = itemHeaderSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineEntrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineEntrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attaching waits for the check below.
        View root = inflater.inflate(R.layout.line_entry_section_header, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineEntrySectionHeaderBinding bind(@NonNull View rootView) {
        // The required child view is looked up; if it is missing, an exception names its ID.
        LinearLayout itemHeaderSection = (LinearLayout) rootView;

        // The root cast above runs first, so a root that is not a LinearLayout throws
        // ClassCastException before the title is looked up.
        int id;
        missingId: {
            id = R.id.item_header_section_title;
            TextView itemHeaderSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemHeaderSectionTitle == null) {
                break missingId;
            }

            return new LineEntrySectionHeaderBinding((LinearLayout) rootView, itemHeaderSection,
                    itemHeaderSectionTitle);
        }
        // With a single lookup, id here is always R.id.item_header_section_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(6202).concat(missingId));
    }
}
