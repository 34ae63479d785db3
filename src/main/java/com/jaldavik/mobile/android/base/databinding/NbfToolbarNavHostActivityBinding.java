/*
 * Binds nbf_toolbar_nav_host_activity, whose ConstraintLayout root holds a MaterialToolbar and a
 * FragmentContainerView. The root is exposed twice, through getRoot and through coordinatorLayout,
 * and both refer to the same object. inflate builds the tree and delegates to bind, which looks up
 * the two children by id and throws a NullPointerException naming the first one missing.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class NbfToolbarNavHostActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. No lookup is done for it, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Private, so every instance passes through the lookups in bind.
   */
  private NbfToolbarNavHostActivityBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout coordinatorLayout,
      @NonNull final MaterialToolbar mtToolbar,
      @NonNull final FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.mtToolbar = mtToolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfToolbarNavHostActivityBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfToolbarNavHostActivityBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Parent supplies layout parameters without attaching, and attaching is left to the next step.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    final View root = inflater.inflate(R.layout.nbf_toolbar_nav_host_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfToolbarNavHostActivityBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      final ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // id is first set here, so the error path can only name mt_toolbar or nav_host_fragment, in
      // that order of priority.
      id = R.id.mt_toolbar;
      final MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      final FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // rootView is cast a second time and passed next to the earlier cast, so two fields end up
      // pointing at the same view.
      return new NbfToolbarNavHostActivityBinding((ConstraintLayout) rootView, coordinatorLayout,
          mtToolbar, navHostFragment);
    }
    // The failed id is converted to its full resource name and appended to a message from
    // StringTable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18729).concat(missingId));
  }
}
