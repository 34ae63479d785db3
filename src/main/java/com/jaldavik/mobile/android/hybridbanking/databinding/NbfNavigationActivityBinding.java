/*
 * Gives typed access to the views of the nbf_navigation_activity layout, so callers need not look
 * each one up by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds the five required children in a fixed order and throws at the first one that is missing. A
 * successful bind returns a new instance that holds those children as final fields and returns the
 * LinearLayout root from getRoot. No state is shared between instances, so each call yields a
 * separate binding.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnvNavigation;

  @NonNull
  public final ImageView ivToolbarIcon;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final Toolbar tToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private NbfNavigationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bnvNavigation, @NonNull ImageView ivToolbarIcon,
      @NonNull FragmentContainerView mainNavHostFragment, @NonNull Toolbar tToolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.bnvNavigation = bnvNavigation;
    this.ivToolbarIcon = ivToolbarIcon;
    this.mainNavHostFragment = mainNavHostFragment;
    this.tToolbar = tToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies layout
    // parameters; the root is added only when attachToParent is true, and then parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.nbf_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfNavigationActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing child; if
    // bnv_navigation is found but iv_toolbar_icon is not, id is R.id.iv_toolbar_icon and the last
    // three are never searched.
    missingId: {
      id = R.id.bnv_navigation;
      BottomNavigationView bnvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvNavigation == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_icon;
      ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarIcon == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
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

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new NbfNavigationActivityBinding((LinearLayout) rootView, bnvNavigation, ivToolbarIcon,
          mainNavHostFragment, tToolbar, tvToolbarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10316).concat(missingId));
  }
}
