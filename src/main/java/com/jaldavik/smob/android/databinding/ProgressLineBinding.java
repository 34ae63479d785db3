/*
 * Wraps the progress_line layout, a lone ImageView that serves as both root and ivProgressLine;
 * inflate creates it, optionally adds it to parent, and passes it to bind, which only null-checks
 * and casts.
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

public final class ProgressLineBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivProgressLine;

  private ProgressLineBinding(@NonNull ImageView rootView, @NonNull ImageView ivProgressLine) {
    this.rootView = rootView;
    this.ivProgressLine = ivProgressLine;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_line, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(H.a(3781));
    }

    // Same object as rootView; a root that is not an ImageView fails here with a
    // ClassCastException.
    ImageView ivProgressLine = (ImageView) rootView;

    return new ProgressLineBinding((ImageView) rootView, ivProgressLine);
  }
}
