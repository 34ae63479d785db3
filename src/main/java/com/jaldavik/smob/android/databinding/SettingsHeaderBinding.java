/*
 * Connects settings_header, a LinearLayout root holding one TextView with id
 * settings_header_text_view. inflate expands the layout and passes its root to bind. bind finds
 * that TextView and returns the binding, or throws a NullPointerException naming the id if it is
 * absent.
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

public final class SettingsHeaderBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView settingsHeaderTextView;

    private SettingsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingsHeaderTextView) {
        this.rootView = rootView;
        this.settingsHeaderTextView = settingsHeaderTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters. Attaching is done by addView, so attachToParent
        // set to true with a null parent throws there.
        View root = inflater.inflate(R.layout.settings_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            id = R.id.settings_header_text_view;
            // Searches below rootView for the header text view. A layout without that id ends in
            // the exception below.
            TextView settingsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingsHeaderTextView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of another type fails with
            // ClassCastException only when the text view exists.
            return new SettingsHeaderBinding((LinearLayout) rootView, settingsHeaderTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the missing id's full resource name.
        throw new NullPointerException(StringTable.getString(11894).concat(missingId));
    }
}
