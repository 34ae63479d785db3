/*
 * Binds the nbf_turnover_list_day_header layout, a LinearLayout holding one section-title
 * TextView. inflate creates the view tree, and bind looks up that single child. bind returns a
 * binding holding the child and root, or throws a NullPointerException naming the id when the
 * child is absent.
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

public final class NbfTurnoverListDayHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTurnoverlistSectionTitle;

    private NbfTurnoverListDayHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTurnoverlistSectionTitle) {
        this.rootView = rootView;
        this.tvTurnoverlistSectionTitle = tvTurnoverlistSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfTurnoverListDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view that the caller adds to its container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfTurnoverListDayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the header root itself; a true
        // attachToParent needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.nbf_turnover_list_day_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfTurnoverListDayHeaderBinding bind(@NonNull View rootView) {
        // Looks up the child view; its id is reported if it is missing.
        int id;
        missingId: {
            id = R.id.tv_turnoverlist_section_title;
            // A view with this id that is not a TextView throws ClassCastException on assignment
            // rather than taking the break.
            TextView tvTurnoverlistSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnoverlistSectionTitle == null) {
                break missingId;
            }

            // The header's top element must be a LinearLayout for this cast to succeed.
            return new NbfTurnoverListDayHeaderBinding((LinearLayout) rootView, tvTurnoverlistSectionTitle);
        }
        // With a single lookup, id here is always tv_turnoverlist_section_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(6096).concat(missingId));
    }
}
