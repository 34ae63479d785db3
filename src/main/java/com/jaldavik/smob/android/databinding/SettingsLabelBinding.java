/*
 * Connects settings_label: a LinearLayout root holding title and subtitle TextViews. inflate
 * expands the layout and passes its root to bind. bind exposes the root both through getRoot and
 * through settingsLabelLinearLayout, and finds the two text views. If either is missing, bind
 * throws a NullPointerException naming its id.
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

public final class SettingsLabelBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final LinearLayout settingsLabelLinearLayout;

    @NonNull
    public final TextView settingsLabelSubtitleTextView;

    @NonNull
    public final TextView settingsLabelTitleTextView;

    private SettingsLabelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout settingsLabelLinearLayout,
            @NonNull TextView settingsLabelSubtitleTextView,
            @NonNull TextView settingsLabelTitleTextView) {
        this.rootView = rootView;
        this.settingsLabelLinearLayout = settingsLabelLinearLayout;
        this.settingsLabelSubtitleTextView = settingsLabelSubtitleTextView;
        this.settingsLabelTitleTextView = settingsLabelTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters. Attaching goes through addView, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsLabelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException at once. id is still unassigned here, which the compiler accepts
            // because this line cannot break out of the block.
            LinearLayout settingsLabelLinearLayout = (LinearLayout) rootView;

            // Lookups run subtitle, then title. If both are missing, the exception names
            // settings_label_subtitle_text_view.
            id = R.id.settings_label_subtitle_text_view;
            TextView settingsLabelSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingsLabelSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.settings_label_title_text_view;
            TextView settingsLabelTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingsLabelTitleTextView == null) {
                break missingId;
            }

            // Both text views exist here, and the one root object fills both rootView and
            // settingsLabelLinearLayout.
            return new SettingsLabelBinding((LinearLayout) rootView,
                    settingsLabelLinearLayout,
                    settingsLabelSubtitleTextView,
                    settingsLabelTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the missing id's full resource name.
        throw new NullPointerException(StringTable.getString(17486).concat(missingId));
    }
}
