/*
 * Holds the single TextView of the settings_text_box layout together with its LinearLayout root.
 * inflate builds the view and calls bind, which finds the text view by id and throws if it is
 * absent, so a returned holder always has both references set.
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

public final class SettingsTextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsTextBoxTextView;

  private SettingsTextBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsTextBoxTextView) {
    this.rootView = rootView;
    this.settingsTextBoxTextView = settingsTextBoxTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root is returned; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.settings_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTextBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name the missing view.
      id = R.id.settings_text_box_text_view;
      TextView settingsTextBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextBoxTextView == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new SettingsTextBoxBinding((LinearLayout) rootView, settingsTextBoxTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12413)
        .concat(missingId));
  }
}
