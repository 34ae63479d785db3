/*
 * Holds typed references to the views of the settings_list layout: a LinearLayout root with one
 * image and two text views. Both inflate overloads end in bind, which can also be called on a view
 * that is already inflated. bind looks up each child by id and builds the holder only when every
 * one is found. The root is exposed twice, through getRoot() and settingsListLinearLayout, which
 * point at the same object.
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

public final class SettingsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsListImageView;

  @NonNull
  public final LinearLayout settingsListLinearLayout;

  @NonNull
  public final TextView settingsListSubtitleTextView;

  @NonNull
  public final TextView settingsListTitleTextView;

  private SettingsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsListImageView, @NonNull LinearLayout settingsListLinearLayout,
      @NonNull TextView settingsListSubtitleTextView,
      @NonNull TextView settingsListTitleTextView) {
    this.rootView = rootView;
    this.settingsListImageView = settingsListImageView;
    this.settingsListLinearLayout = settingsListLinearLayout;
    this.settingsListSubtitleTextView = settingsListSubtitleTextView;
    this.settingsListTitleTextView = settingsListTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the new root rather than the parent, while the
    // parent still supplies layout params. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing
    // child, checked in the order image, subtitle, title.
    missingId: {
      id = R.id.settings_list_image_view;
      ImageView settingsListImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListImageView == null) {
        break missingId;
      }

      // Not a lookup: this is the root itself, and the cast fails if the root is not a
      // LinearLayout.
      LinearLayout settingsListLinearLayout = (LinearLayout) rootView;

      id = R.id.settings_list_subtitle_text_view;
      TextView settingsListSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.settings_list_title_text_view;
      TextView settingsListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListTitleTextView == null) {
        break missingId;
      }

      return new SettingsListBinding((LinearLayout) rootView, settingsListImageView,
          settingsListLinearLayout, settingsListSubtitleTextView, settingsListTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4286)
        .concat(missingId));
  }
}
