/*
 * Holds the progress line layout, whose root is a single ImageView that the binding stores as both
 * rootView and ivProgressLine. The inflate overloads create that view and hand it to bind. bind
 * can also wrap a view inflated elsewhere, and the only checks it makes are a null test and a
 * cast.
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
 * This class is a ViewBinding of the progress_line.xml
 */
public final class ProgressLineBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView; there are no child views to look up.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; with attachToParent true it is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.progress_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLineBinding bind(@NonNull View rootView) {
    // Null input raises a NullPointerException with a StringTable message; a root of another view
    // type raises a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(17650));
    }

    ImageView ivProgressLine = (ImageView) rootView;

    return new ProgressLineBinding((ImageView) rootView, ivProgressLine);
  }
}
