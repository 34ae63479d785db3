/*
 * Wraps the start_activity layout, whose root is itself a RelativeLayout, so bind needs no child
 * lookup. inflate creates the view and passes it to bind; idStartLayout and getRoot() return the
 * same RelativeLayout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class StartActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idStartLayout;

  private StartActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idStartLayout) {
    this.rootView = rootView;
    this.idStartLayout = idStartLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned rather than the parent, which only supplies layout params; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.start_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityBinding bind(@NonNull View rootView) {
    // A null root gets an explicit exception with a StringTable message, since there is no child
    // id to name; a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12729));
    }

    RelativeLayout idStartLayout = (RelativeLayout) rootView;

    return new StartActivityBinding((RelativeLayout) rootView, idStartLayout);
  }
}
