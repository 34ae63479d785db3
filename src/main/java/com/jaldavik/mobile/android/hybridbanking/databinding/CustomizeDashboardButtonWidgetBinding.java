/*
 * Wraps the customize_dashboard_button_widget layout, whose root is itself the LinearLayout
 * exposed as llListSettings, so both fields hold one view. The inflate overloads build the view
 * and hand it to bind, which callers may also use on a view they already have.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.O;

public final class CustomizeDashboardButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llListSettings;

  private CustomizeDashboardButtonWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llListSettings) {
    this.rootView = rootView;
    this.llListSettings = llListSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeDashboardButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeDashboardButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.customize_dashboard_button_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeDashboardButtonWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(O.a(14765));
    }

    // No child lookup happens: the root itself is cast, so a root of another type throws
    // ClassCastException here.
    LinearLayout llListSettings = (LinearLayout) rootView;

    return new CustomizeDashboardButtonWidgetBinding((LinearLayout) rootView, llListSettings);
  }
}
