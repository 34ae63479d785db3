/*
 * Holds typed references to the views of the settings_switch layout: a LinearLayout root holding a
 * SwitchCompat and two text views. The inflate overloads create the view and pass it to bind,
 * which may also be called directly on an existing view. bind resolves each child by id and
 * returns a holder only when all three exist. settingsSwitchLinearLayout and getRoot() return the
 * same root object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingsSwitch;

  @NonNull
  public final LinearLayout settingsSwitchLinearLayout;

  @NonNull
  public final TextView settingsSwitchSubtitleTextView;

  @NonNull
  public final TextView settingsSwitchTitleTextView;

  private SettingsSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat settingsSwitch, @NonNull LinearLayout settingsSwitchLinearLayout,
      @NonNull TextView settingsSwitchSubtitleTextView,
      @NonNull TextView settingsSwitchTitleTextView) {
    this.rootView = rootView;
    this.settingsSwitch = settingsSwitch;
    this.settingsSwitchLinearLayout = settingsSwitchLinearLayout;
    this.settingsSwitchSubtitleTextView = settingsSwitchSubtitleTextView;
    this.settingsSwitchTitleTextView = settingsSwitchTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params while the call still returns
    // the new root. parent must be non-null when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so on a break id holds the first missing child, checked in the
    // order switch, subtitle, title.
    missingId: {
      id = R.id.settings_switch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      // This is the root itself rather than a child; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout settingsSwitchLinearLayout = (LinearLayout) rootView;

      id = R.id.settings_switch_subtitle_text_view;
      TextView settingsSwitchSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.settings_switch_title_text_view;
      TextView settingsSwitchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchTitleTextView == null) {
        break missingId;
      }

      return new SettingsSwitchBinding((LinearLayout) rootView, settingsSwitch,
          settingsSwitchLinearLayout, settingsSwitchSubtitleTextView, settingsSwitchTitleTextView);
    }
    // The numeric id becomes its resource name, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1905)
        .concat(missingId));
  }
}
