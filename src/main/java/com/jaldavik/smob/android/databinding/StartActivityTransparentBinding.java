/*
 * Binds the start_activity_transparent layout to a typed holder. The layout's root view is itself
 * the only referenced view. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an existing root to bind directly. bind casts that root to
 * RelativeLayout and stores it twice, as rootView and as idStartLayout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class StartActivityTransparentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout idStartLayout;

    private StartActivityTransparentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout idStartLayout) {
        this.rootView = rootView;
        this.idStartLayout = idStartLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartActivityTransparentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartActivityTransparentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters.
        // The view is attached by hand below, which needs a non-null parent whenever
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.start_activity_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartActivityTransparentBinding bind(@NonNull View rootView) {
        // A null root is rejected up front with a NullPointerException whose message comes from
        // the string table, before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(8306));
        }

        final RelativeLayout idStartLayout = (RelativeLayout) rootView;

        return new StartActivityTransparentBinding((RelativeLayout) rootView, idStartLayout);
    }
}
