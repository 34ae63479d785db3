/*
 * Wraps the progress_dot layout, whose root is a single ImageView that is also exposed as
 * ivProgressDot; inflate creates the view, and bind only null-checks and casts it because there
 * are no children to look up.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

public final class ProgressDotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivProgressDot;

  private ProgressDotBinding(@NonNull ImageView rootView, @NonNull ImageView ivProgressDot) {
    this.rootView = rootView;
    this.ivProgressDot = ivProgressDot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // An explicit check gives a null root a NullPointerException here rather than a failure
      // further on.
      throw new NullPointerException(H.a(11802));
    }

    // The root is the dot itself, so a root that is not an ImageView fails this cast with a
    // ClassCastException.
    ImageView ivProgressDot = (ImageView) rootView;

    return new ProgressDotBinding((ImageView) rootView, ivProgressDot);
  }
}
