/*
 * Binds a layout consisting of one FragmentContainerView at the root. inflate hands the new root
 * to bind, which casts it without any id search and stores it in both fields, so getRoot and
 * fcvMain yield the same object.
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

public final class MkbActivityStoryBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvMain;

  private MkbActivityStoryBinding(@NonNull FragmentContainerView rootView,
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
  public static MkbActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the container itself. The parent, when given, only provides
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.mkb_activity_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbActivityStoryBinding bind(@NonNull View rootView) {
    // The explicit null check produces a NullPointerException carrying a StringTable message
    // instead of a bare failure later.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(0x2b16));
    }

    // No lookup is needed because the root is the container. A root of another type fails here
    // with a ClassCastException.
    FragmentContainerView fcvMain = (FragmentContainerView) rootView;

    return new MkbActivityStoryBinding((FragmentContainerView) rootView, fcvMain);
  }
}
