/*
 * Wraps the login_credentials_activity layout, whose root FrameLayout also serves as
 * loginCredentialsContainer, so bind does no child lookup and only checks for a null root.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class LoginCredentialsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout loginCredentialsContainer;

  private LoginCredentialsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginCredentialsContainer) {
    this.rootView = rootView;
    this.loginCredentialsContainer = loginCredentialsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with addView
   * after inflation.
   */
  @NonNull
  public static LoginCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_credentials_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCredentialsActivityBinding bind(@NonNull View rootView) {
    // With no child lookup there is nothing else that would fail on null, so the root is checked
    // here. The message is a fixed string-table entry with no id name.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(15295));
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LoginCredentialsActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
