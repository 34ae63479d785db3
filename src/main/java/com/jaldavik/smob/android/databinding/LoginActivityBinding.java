/*
 * Wraps the login_activity layout, whose root FrameLayout is itself the container exposed as
 * mainFragmentContainerId, so bind needs no child lookup.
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

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final FrameLayout mainFragmentContainerId;

  private LoginActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFragmentContainerId) {
    this.rootView = rootView;
    this.mainFragmentContainerId = mainFragmentContainerId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup exists that would fail first. A null root
    // throws with a fixed string-table message and no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(11069));
    }

    // Both arguments are the same cast root. A root that is not a FrameLayout throws
    // ClassCastException.
    return new LoginActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
