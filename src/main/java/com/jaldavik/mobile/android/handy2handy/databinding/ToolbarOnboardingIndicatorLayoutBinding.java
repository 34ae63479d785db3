/*
 * Binds the onboarding indicator toolbar layout, whose root is a RelativeLayout holding a colored
 * header frame and an indicator image, and exposes both children as final fields. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the two children by id and
 * either returns the binding or throws, naming the first child that is absent.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ToolbarOnboardingIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flOnboardingColoredHeader;

  @NonNull
  public final ImageView ivOnboardingIndicator;

  private ToolbarOnboardingIndicatorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOnboardingColoredHeader,
      @NonNull ImageView ivOnboardingIndicator) {
    this.rootView = rootView;
    this.flOnboardingColoredHeader = flOnboardingColoredHeader;
    this.ivOnboardingIndicator = ivOnboardingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOnboardingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOnboardingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; the view is added by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_onboarding_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOnboardingIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out on a null result leaves id pointing at
    // the missing child. The header frame is checked before the indicator image, so when both are
    // absent the exception names the frame.
    missingId: {
      id = R.id.fl_onboarding_colored_header;
      FrameLayout flOnboardingColoredHeader = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardingColoredHeader == null) {
        break missingId;
      }

      id = R.id.iv_onboarding_indicator;
      ImageView ivOnboardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingIndicator == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a view that is not a RelativeLayout throws
      // ClassCastException even after both lookups have succeeded.
      return new ToolbarOnboardingIndicatorLayoutBinding((RelativeLayout) rootView,
          flOnboardingColoredHeader, ivOnboardingIndicator);
    }
    // Resolves the failing id to its resource name and appends it to a StringTable message for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8342).concat(missingId));
  }
}
