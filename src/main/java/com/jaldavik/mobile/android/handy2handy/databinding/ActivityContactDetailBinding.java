/*
 * Wraps a layout whose root is itself the fragment container, so both fields point at the same
 * FrameLayout. inflate creates the view, adds it to the parent if asked, and calls bind, which
 * checks for null and casts; no child lookup is needed.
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

/**
 * A view binding class for the layout R.layout.activity_contact_detail.
 */
public final class ActivityContactDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainerId;

  private ActivityContactDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFragmentContainerId) {
    this.rootView = rootView;
    this.mainFragmentContainerId = mainFragmentContainerId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps the returned root as
    // the layout itself. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // There is no child search that could report a missing id, so a null root is rejected with its
    // own string-table message.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(13737));
    }

    // The same view is cast for both fields, so a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout mainFragmentContainerId = (FrameLayout) rootView;
    return new ActivityContactDetailBinding((FrameLayout) rootView, mainFragmentContainerId);
  }
}
