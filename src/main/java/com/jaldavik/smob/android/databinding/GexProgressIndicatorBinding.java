/*
 * Wraps an inflated gex_progress_indicator layout whose root view is itself an NbfPageIndicator.
 * The binding therefore exposes that one view both as getRoot() and as piIndicator. The inflate
 * overloads create the view and hand it to bind, which only casts the root and looks up no
 * children.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.nbfcomponents.NbfPageIndicator;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final NbfPageIndicator rootView;

  @NonNull
  public final NbfPageIndicator piIndicator;

  private GexProgressIndicatorBinding(@NonNull NbfPageIndicator rootView,
      @NonNull NbfPageIndicator piIndicator) {
    this.rootView = rootView;
    this.piIndicator = piIndicator;
  }

  @Override
  @NonNull
  public NbfPageIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static GexProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.gex_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexProgressIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(15496));
    }
    // The same object fills both fields, and a root of any other type throws ClassCastException
    // here.
    NbfPageIndicator piIndicator = (NbfPageIndicator) rootView;

    return new GexProgressIndicatorBinding((NbfPageIndicator) rootView, piIndicator);
  }
}
