/*
 * Holds the progress dot layout, whose root view is itself the only ImageView, so the binding
 * keeps one view under two names. Either inflate overload creates the view from the layout and
 * passes it to bind. bind can also be called alone on a view that was inflated elsewhere; it
 * checks the view and casts it before building the binding.
 */
package com.jaldavik.mobile.android.nbf_styles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.nbf_styles.R;

import app.strings.StringTable;

/**
 * This class is a viewBinding of the progress_dot.xml
 */
public final class ProgressDotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, because this layout's root is the image itself.
   */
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
    // Passing parent with false lets the inflater take parent's layout params without attaching
    // the view. Attaching happens on the next step only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.progress_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDotBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message comes from StringTable. A
    // view that is not an ImageView fails at the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6155));
    }

    ImageView ivProgressDot = (ImageView) rootView;

    return new ProgressDotBinding((ImageView) rootView, ivProgressDot);
  }
}
