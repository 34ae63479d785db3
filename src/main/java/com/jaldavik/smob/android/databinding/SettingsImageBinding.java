/*
 * Connects settings_image, a LinearLayout root holding one ImageView with id iv_settings. inflate
 * expands the layout and passes its root to bind. bind finds that ImageView and returns the
 * binding, or throws a NullPointerException naming the id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SettingsImageBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSettings;

    private SettingsImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSettings) {
        this.rootView = rootView;
        this.ivSettings = ivSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout's root. addView below attaches, which
        // needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.settings_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            id = R.id.iv_settings;
            // Searches below rootView for iv_settings. If no child has that id, control leaves the
            // block with id still set to it.
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            // The LinearLayout cast runs after the lookup, so a root of another type fails here
            // with ClassCastException.
            return new SettingsImageBinding((LinearLayout) rootView, ivSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the full resource name of iv_settings.
        throw new NullPointerException(StringTable.getString(17837).concat(missingId));
    }
}
