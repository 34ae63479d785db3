/*
 * Binds the nbf_profile_section_entry_text layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds the two child views by id and stores them,
 * with the ConstraintLayout root, in final fields. A missing view stops bind with a
 * NullPointerException before any binding object exists.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfProfileSectionEntryTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvTitle;

    private NbfProfileSectionEntryTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNext,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfProfileSectionEntryTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root is detached and its layout
        // params are not generated from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfProfileSectionEntryTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent; attaching is done by hand below. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.nbf_profile_section_entry_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfProfileSectionEntryTextBinding bind(@NonNull View rootView) {
        // Looks up each child view; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException.
            return new NbfProfileSectionEntryTextBinding((ConstraintLayout) rootView, ivNext, tvTitle);
        }
        // Reached only through a break, so id still holds the failed lookup: with iv_next present
        // but tv_title absent, the message ends with tv_title's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(8834).concat(missingId));
    }
}
