/*
 * Binds the geoblocking_activity layout, a CoordinatorLayout root with an app bar, a toolbar, a
 * toolbar title, a spinner and a frame container, to final fields. Inflation through either
 * overload funnels into bind, which resolves the five children in declaration order. bind returns
 * only when all five are found; otherwise it throws with the name of the first missing one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablGeoblocking;

  @NonNull
  public final FrameLayout geoblockingFragmentContainer;

  @NonNull
  public final Spinner sSpinner;

  @NonNull
  public final Toolbar tToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private GeoblockingActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablGeoblocking, @NonNull FrameLayout geoblockingFragmentContainer,
      @NonNull Spinner sSpinner, @NonNull Toolbar tToolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ablGeoblocking = ablGeoblocking;
    this.geoblockingFragmentContainer = geoblockingFragmentContainer;
    this.sSpinner = sSpinner;
    this.tToolbar = tToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is this layout's root; with attachToParent true the
    // next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.geoblocking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of every lookup. If, say, the spinner is missing, the first two lookups
    // succeed, the third breaks, and id still holds R.id.s_spinner for the error.
    missingId: {
      id = R.id.abl_geoblocking;
      AppBarLayout ablGeoblocking = ViewBindings.findChildViewById(rootView, id);
      if (ablGeoblocking == null) {
        break missingId;
      }

      id = R.id.geoblocking_fragment_container;
      FrameLayout geoblockingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoblockingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.s_spinner;
      Spinner sSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sSpinner == null) {
        break missingId;
      }

      id = R.id.t_toolbar;
      Toolbar tToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the root view has another type.
      return new GeoblockingActivityBinding((CoordinatorLayout) rootView, ablGeoblocking,
          geoblockingFragmentContainer, sSpinner, tToolbar, tvToolbarTitle);
    }
    // Reached only by a break from the block above; the exception text is a StringTable prefix
    // joined with the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17826).concat(missingId));
  }
}
