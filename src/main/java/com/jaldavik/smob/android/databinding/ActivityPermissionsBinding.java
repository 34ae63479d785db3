/*
 * Binds a layout whose only bound view is its FrameLayout root. Because of that, bind does no
 * child lookups, and inflate simply passes the inflated root to it.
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

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPermissionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies only layout params, and addView attaches
    // the root when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // With no children to check, the only early failure is a null root, which throws with a
    // StringTable message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(4569));
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityPermissionsBinding((FrameLayout) rootView);
  }
}
