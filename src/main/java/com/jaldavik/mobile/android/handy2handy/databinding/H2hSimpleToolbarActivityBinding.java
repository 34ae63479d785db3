/*
 * Binds the h2h_simple_toolbar_activity layout into typed final fields; its LinearLayout root must
 * contain an app bar, a toolbar and a FrameLayout. inflate builds the tree and hands it to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first
 * absent id, so a returned binding never carries a null view.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class H2hSimpleToolbarActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout h2hAppbarLayout;

    @NonNull
    public final FrameLayout mainFragmentContainerId;

    @NonNull
    public final Toolbar toolbar;

    private H2hSimpleToolbarActivityBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout h2hAppbarLayout, @NonNull FrameLayout mainFragmentContainerId,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.h2hAppbarLayout = h2hAppbarLayout;
        this.mainFragmentContainerId = mainFragmentContainerId;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H2hSimpleToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H2hSimpleToolbarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so the binding's root is this layout rather
        // than the parent; a true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.h2h_simple_toolbar_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H2hSimpleToolbarActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so a break leaves id naming the missing view for the
        // message below.
        missingId: {
            id = R.id.h2h_appbar_layout;
            AppBarLayout h2hAppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (h2hAppbarLayout == null) {
                break missingId;
            }

            id = R.id.main_fragment_container_id;
            FrameLayout mainFragmentContainerId = ViewBindings.findChildViewById(rootView, id);
            if (mainFragmentContainerId == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException even after
            // all three children were found.
            return new H2hSimpleToolbarActivityBinding((LinearLayout) rootView, h2hAppbarLayout,
                    mainFragmentContainerId, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(4670).concat(missingId));
    }
}
