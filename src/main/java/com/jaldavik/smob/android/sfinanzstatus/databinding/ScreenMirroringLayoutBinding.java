/*
 * View binding for screen_mirroring_layout, whose root is a LinearLayout with no bound child
 * views. The inflate variants build the view tree and pass it to bind, which checks it for null
 * and wraps it.
 */
package com.jaldavik.smob.android.sfinanzstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.sfinanzstatus.R;

import app.strings.StringTable;

public final class ScreenMirroringLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScreenMirroringLayoutBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMirroringLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMirroringLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root exactly once. When
    // attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(R.layout.screen_mirroring_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMirroringLayoutBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not checked at runtime, so the null check is explicit; the
    // message comes from the string table.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(7722));
    }

    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ScreenMirroringLayoutBinding((LinearLayout) rootView);
  }
}
