/*
 * Wraps the simple_dropdown_hint layout, whose root is itself a TextView, so no child lookup is
 * done. inflate creates the view and hands it to bind; getRoot() and text1 return the same
 * TextView.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SimpleDropdownHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SimpleDropdownHintBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new TextView rather than the parent; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.simple_dropdown_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownHintBinding bind(@NonNull View rootView) {
    // With no child id to report, a null root gets its own StringTable message; a root that is not
    // a TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(3722));
    }

    TextView text1 = (TextView) rootView;

    return new SimpleDropdownHintBinding((TextView) rootView, text1);
  }
}
