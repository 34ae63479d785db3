/*
 * Binds the nbf_turnover_details_fragment layout to typed fields. The ConstraintLayout root
 * doubles as the content layout, so bind searches only for the RecyclerView and divider beneath
 * it. bind returns a binding holding all of them, or throws naming the first child id that could
 * not be found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, since bind takes it from the root rather than from a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final RecyclerView rvDetails;

    @NonNull
    public final View vDivider;

    private NbfTurnoverDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull RecyclerView rvDetails,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.rvDetails = rvDetails;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfTurnoverDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfTurnoverDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; attaching happens below only
        // on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.nbf_turnover_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfTurnoverDetailsFragmentBinding bind(@NonNull View rootView) {
        // The root view itself is the content layout; the remaining views are looked up as children.
        ConstraintLayout clContent = (ConstraintLayout) rootView;

        int id;
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, which is why
            // the content layout is taken from rootView directly instead of looked up here.
            id = R.id.rv_details;
            RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvDetails == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // Declared as plain View, so any view type with this id satisfies the lookup.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as clContent; both casts require the top
            // element to be a ConstraintLayout.
            return new NbfTurnoverDetailsFragmentBinding((ConstraintLayout) rootView, clContent, rvDetails, vDivider);
        }
        // Reached only by break, with id holding rv_details or v_divider, whichever was missing
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(4557).concat(missingId));
    }
}
