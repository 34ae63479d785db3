/*
 * Wraps a divider layout that has no child views with ids, only a LinearLayout root. bind checks
 * for null and casts, and it is also called by MenuBinding to wrap the divider included in the
 * menu.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class MenuDeviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuDeviderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDeviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDeviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_devider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDeviderBinding bind(@NonNull View rootView) {
    // The null check runs even though the parameter is annotated non-null; the message comes from
    // StringTable by a numeric key.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(7710));
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException,
    // including when MenuBinding passes in its included divider.
    return new MenuDeviderBinding((LinearLayout) rootView);
  }
}
