/*
 * Wraps the spinner_list_layout layout, whose root is itself a TextView, so bind only checks for
 * null and casts. custView and getRoot() return the same object.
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

public final class SpinnerListLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView custView;

  private SpinnerListLayoutBinding(@NonNull TextView rootView, @NonNull TextView custView) {
    this.rootView = rootView;
    this.custView = custView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the TextView itself is returned; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root gets an explicit exception with a StringTable message, because there is no
      // child id to name.
      throw new NullPointerException(StringTable.get(6790));
    }

    // The root doubles as custView; a root of any other type throws ClassCastException here.
    TextView custView = (TextView) rootView;

    return new SpinnerListLayoutBinding((TextView) rootView, custView);
  }
}
