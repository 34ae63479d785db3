/*
 * Connects settings_edit_text: a LinearLayout root holding an ImageView and title and subtitle
 * TextViews; these and the root are the only views bound. inflate expands the layout and passes
 * its root to bind. bind finds the children and exposes the root both through getRoot and through
 * settingsEditLinearLayout, or throws a NullPointerException naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SettingsEditTextBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView settingsEditImageView;

    /**
     * Same object as rootView, filled in bind from the cast root.
     */
    @NonNull
    public final LinearLayout settingsEditLinearLayout;

    @NonNull
    public final TextView settingsEditSubtitleTextView;

    @NonNull
    public final TextView settingsEditTitleTextView;

    private SettingsEditTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView settingsEditImageView,
            @NonNull LinearLayout settingsEditLinearLayout,
            @NonNull TextView settingsEditSubtitleTextView,
            @NonNull TextView settingsEditTitleTextView) {
        this.rootView = rootView;
        this.settingsEditImageView = settingsEditImageView;
        this.settingsEditLinearLayout = settingsEditLinearLayout;
        this.settingsEditSubtitleTextView = settingsEditSubtitleTextView;
        this.settingsEditTitleTextView = settingsEditTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout's own root. attachToParent set to true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.settings_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsEditTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // Lookups run image, subtitle, title. For example, if subtitle and title are both
            // missing, the exception names settings_edit_subtitle_text_view.
            id = R.id.settings_edit_image_view;
            ImageView settingsEditImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingsEditImageView == null) {
                break missingId;
            }

            // Runs only once the image view is found. A root that is not a LinearLayout fails here
            // with ClassCastException, before the text views are checked.
            LinearLayout settingsEditLinearLayout = (LinearLayout) rootView;

            id = R.id.settings_edit_subtitle_text_view;
            TextView settingsEditSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingsEditSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.settings_edit_title_text_view;
            TextView settingsEditTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingsEditTitleTextView == null) {
                break missingId;
            }

            // All three children exist at this point; the root object fills both rootView and
            // settingsEditLinearLayout.
            return new SettingsEditTextBinding((LinearLayout) rootView,
                    settingsEditImageView,
                    settingsEditLinearLayout,
                    settingsEditSubtitleTextView,
                    settingsEditTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the full resource name of the missing id.
        throw new NullPointerException(StringTable.getString(12585).concat(missingId));
    }
}
