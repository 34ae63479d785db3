/*
 * Wraps the activity_konto_details layout, whose top-level CoordinatorLayout is also its only
 * referenced view, so mainFragmentContainer and rootView are the same object. inflate delegates to
 * bind, and bind does no child lookup, only a null check and casts.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class ActivityKontoDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainFragmentContainer;

  private ActivityKontoDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKontoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKontoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so the inflated root
    // reaches bind, not the parent.
    View root = inflater.inflate(R.layout.activity_konto_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKontoDetailsBinding bind(@NonNull View rootView) {
    // A null root is rejected with a StringTable message before any cast runs.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(11516));
    }

    // The container is the root itself, taken by a cast rather than a search. A root that is not a
    // CoordinatorLayout throws ClassCastException.
    CoordinatorLayout mainFragmentContainer = (CoordinatorLayout) rootView;

    return new ActivityKontoDetailsBinding((CoordinatorLayout) rootView, mainFragmentContainer);
  }
}
