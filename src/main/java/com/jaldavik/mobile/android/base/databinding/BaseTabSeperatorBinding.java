/*
 * Wraps the base_tab_seperator layout, which this binding treats as a root view with no looked-up
 * children. The inflate overloads inflate the resource and pass the root to bind. bind only
 * rejects a null root and wraps it without looking up any child views.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseTabSeperatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseTabSeperatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTabSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTabSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.base_tab_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTabSeperatorBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only error case is a null root, reported with a
    // StringTable message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(4743));
    }

    // The root is kept as a plain View with no cast, so any root view type is accepted.
    return new BaseTabSeperatorBinding(rootView);
  }
}
