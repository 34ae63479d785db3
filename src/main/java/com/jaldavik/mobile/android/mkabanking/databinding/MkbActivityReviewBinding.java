/*
 * Binds a layout made of a single FragmentContainerView at its root. bind performs no id lookups:
 * it casts the root once and stores it as both rootView and fcvMain, so the two always refer to
 * the same container.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbActivityReviewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvMain;

  private MkbActivityReviewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcvMain) {
    this.rootView = rootView;
    this.fcvMain = fcvMain;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step, and setting
    // attachToParent to true with a null parent is not supported.
    View root = inflater.inflate(R.layout.mkb_activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbActivityReviewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a StringTable message before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(0x14bd));
    }

    // The cast succeeds only when the root view is a FragmentContainerView.
    FragmentContainerView fcvMain = (FragmentContainerView) rootView;

    return new MkbActivityReviewBinding((FragmentContainerView) rootView, fcvMain);
  }
}
