/*
 * Connects settings_build_info, a LinearLayout root holding one TextView with id
 * settings_build_info_text. inflate expands the layout and passes its root to bind. bind finds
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

public final class SettingsBuildInfoBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    /**
     * The binding only holds this view and never sets its text; callers do that.
     */
    @NonNull
    public final TextView settingsBuildInfoText;

    private SettingsBuildInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingsBuildInfoText) {
        this.rootView = rootView;
        this.settingsBuildInfoText = settingsBuildInfoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBuildInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching goes through addView, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_build_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBuildInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            id = R.id.settings_build_info_text;
            TextView settingsBuildInfoText = ViewBindings.findChildViewById(rootView, id);
            if (settingsBuildInfoText == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root that is not a LinearLayout but still
            // contains the TextView fails here with ClassCastException.
            return new SettingsBuildInfoBinding((LinearLayout) rootView, settingsBuildInfoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by the full resource name of the missing id.
        throw new NullPointerException(StringTable.getString(5733).concat(missingId));
    }
}
