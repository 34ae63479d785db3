/*
 * Wraps the nbf_simple_nav_host_activity layout, a FrameLayout root that contains one
 * FragmentContainerView. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up the container by id and throws an exception naming that id if it is absent. A binding
 * is therefore only returned when the container exists.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfSimpleNavHostActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private NbfSimpleNavHostActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSimpleNavHostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSimpleNavHostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root and not the parent. addView below
    // does the attaching when it is requested.
    View root = inflater.inflate(R.layout.nbf_simple_nav_host_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSimpleNavHostActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single-view form of the early-exit pattern: a failed lookup breaks
    // out with id still set to nav_host_fragment.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes that is the layout's root class; any other class
      // throws ClassCastException.
      return new NbfSimpleNavHostActivityBinding((FrameLayout) rootView, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name is appended to a message looked up in StringTable.
    throw new NullPointerException(StringTable.get(18625).concat(missingId));
  }
}
