/*
 * Holds a layout whose root is also its only bound view, so fragmentContainer and getRoot() return
 * the same FrameLayout. With no child lookups, bind only rejects a null root and casts it. inflate
 * inflates without attaching and then, if asked, adds the root to the parent.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so callers can use it and getRoot() interchangeably.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the FrameLayout itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // A null check is needed because no lookup exists to catch a null root. The message is a
    // StringTable entry alone, since there is no id to name.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6763));
    }

    // A root that is not a FrameLayout throws ClassCastException here, before the object is
    // created.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
  }
}
