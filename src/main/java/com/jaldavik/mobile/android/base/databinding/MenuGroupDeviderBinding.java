/*
 * Wraps the menu_group_devider layout, whose root is a LinearLayout with no child views looked up
 * by id, so the binding holds only that root. Both inflate overloads end in bind, which checks for
 * null and casts the view.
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

public final class MenuGroupDeviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuGroupDeviderBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGroupDeviderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGroupDeviderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout parameters from parent
    // without being added to it. If attachToParent is true, parent must not be null, or the
    // addView call below throws NullPointerException.
    final View root = inflater.inflate(R.layout.menu_group_devider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGroupDeviderBinding bind(@NonNull final View rootView) {
    // An explicit check, so a null view fails here with a message from StringTable before it
    // reaches the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(13363));
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new MenuGroupDeviderBinding((LinearLayout) rootView);
  }
}
