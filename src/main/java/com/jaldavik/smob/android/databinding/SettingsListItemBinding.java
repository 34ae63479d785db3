/*
 * Wraps the settings_list_item layout, whose root view is itself a RadioButton, so no child lookup
 * is needed. inflate creates the view and hands it to bind, which casts the root. getRoot() and
 * settingsListItemOption return the same RadioButton.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SettingsListItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton settingsListItemOption;

  private SettingsListItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton settingsListItemOption) {
    this.rootView = rootView;
    this.settingsListItemOption = settingsListItemOption;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated RadioButton, not the parent, because attachToRoot is false; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListItemBinding bind(@NonNull View rootView) {
    // An explicit null check with a StringTable message, since there is no child id to report
    // here; a root that is not a RadioButton fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12375));
    }

    RadioButton settingsListItemOption = (RadioButton) rootView;

    return new SettingsListItemBinding((RadioButton) rootView, settingsListItemOption);
  }
}
