/*
 * Connects settings_custom_button: a LinearLayout root holding an ImageView and title and subtitle
 * TextViews. inflate expands the layout and passes its root to bind. bind looks up the three
 * children and exposes the root twice, through getRoot and through
 * settingsCustomButtonLinearLayout. If any child is missing, bind throws a NullPointerException
 * naming its id.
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

public final class SettingsCustomButtonBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView settingsCustomButtonImageView;

    /**
     * Same object as rootView. bind fills it by casting the root, not by a child lookup.
     */
    @NonNull
    public final LinearLayout settingsCustomButtonLinearLayout;

    @NonNull
    public final TextView settingsCustomButtonSubtitleTextView;

    @NonNull
    public final TextView settingsCustomButtonTitleTextView;

    private SettingsCustomButtonBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView settingsCustomButtonImageView,
            @NonNull LinearLayout settingsCustomButtonLinearLayout,
            @NonNull TextView settingsCustomButtonSubtitleTextView,
            @NonNull TextView settingsCustomButtonTitleTextView) {
        this.rootView = rootView;
        this.settingsCustomButtonImageView = settingsCustomButtonImageView;
        this.settingsCustomButtonLinearLayout = settingsCustomButtonLinearLayout;
        this.settingsCustomButtonSubtitleTextView = settingsCustomButtonSubtitleTextView;
        this.settingsCustomButtonTitleTextView = settingsCustomButtonTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root. addView below attaches
        // it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.settings_custom_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsCustomButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // Lookups run image, subtitle, title, and the first missing one in that order is the
            // id reported.
            id = R.id.settings_custom_button_image_view;
            ImageView settingsCustomButtonImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingsCustomButtonImageView == null) {
                break missingId;
            }

            // The cast sits between lookups: if the image view is missing, that is reported first;
            // otherwise a root that is not a LinearLayout fails here with ClassCastException. This
            // line leaves id unchanged, and the next lookup sets it again before it can break.
            LinearLayout settingsCustomButtonLinearLayout = (LinearLayout) rootView;

            id = R.id.settings_custom_button_subtitle_text_view;
            TextView settingsCustomButtonSubtitleTextView = ViewBindings.findChildViewById(rootView,
                    id);
            if (settingsCustomButtonSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.settings_custom_button_title_text_view;
            TextView settingsCustomButtonTitleTextView = ViewBindings.findChildViewById(rootView,
                    id);
            if (settingsCustomButtonTitleTextView == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root object is passed both as
            // rootView and as the linear-layout field.
            return new SettingsCustomButtonBinding((LinearLayout) rootView,
                    settingsCustomButtonImageView,
                    settingsCustomButtonLinearLayout,
                    settingsCustomButtonSubtitleTextView,
                    settingsCustomButtonTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the missing id's full resource name.
        throw new NullPointerException(StringTable.getString(16419).concat(missingId));
    }
}
