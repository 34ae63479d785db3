/*
 * Binds the login_nav_host_fragment layout, which exposes no child views. bind therefore performs
 * no lookups: it only rejects a null root and casts the root to ConstraintLayout, and both inflate
 * overloads reach it after inflating.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class LoginNavHostFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoginNavHostFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNavHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNavHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_nav_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNavHostFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing ID to name, so a null root is reported with a
    // fixed string-table message alone.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(9496));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new LoginNavHostFragmentBinding((ConstraintLayout) rootView);
  }
}
