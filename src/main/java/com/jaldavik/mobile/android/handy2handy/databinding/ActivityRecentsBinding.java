/*
 * Binds the activity_recents layout: a CoordinatorLayout root holding a floating action button, a
 * fragment container and a swipe refresh layout. The inflate methods create the tree and pass it
 * to bind. bind finds the three children by id and either builds the binding or throws a
 * NullPointerException naming the first missing child's resource.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.AnimatedFloatingActionButton;
import com.jaldavik.mobile.android.base.view.BetterSwipeRefreshLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ActivityRecentsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AnimatedFloatingActionButton h2hFab;

  public final FrameLayout h2hFragmentContainer;

  public final BetterSwipeRefreshLayout h2hSwipeRefreshLayout;

  /**
   * Private, so instances come only from bind, once all three views have been found.
   */
  private ActivityRecentsBinding(CoordinatorLayout rootView,
      AnimatedFloatingActionButton h2hFab,
      FrameLayout h2hFragmentContainer,
      BetterSwipeRefreshLayout h2hSwipeRefreshLayout) {
    this.rootView = rootView;
    this.h2hFab = h2hFab;
    this.h2hFragmentContainer = h2hFragmentContainer;
    this.h2hSwipeRefreshLayout = h2hSwipeRefreshLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityRecentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater; when attachToParent is true, parent must be
   * non-null because addView is called on it before binding.
   */
  public static ActivityRecentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found below rootView, and rootView must be a CoordinatorLayout, or the cast
   * before construction throws ClassCastException.
   */
  public static ActivityRecentsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; for example,
    // with h2h_fab absent the two later ids are never checked.
    missingId: {
      id = R.id.h2h_fab;
      AnimatedFloatingActionButton h2hFab = ViewBindings.findChildViewById(rootView, id);
      if (h2hFab == null) {
        break missingId;
      }

      id = R.id.h2h_fragment_container;
      FrameLayout h2hFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (h2hFragmentContainer == null) {
        break missingId;
      }

      id = R.id.h2h_swipe_refresh_layout;
      BetterSwipeRefreshLayout h2hSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hSwipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityRecentsBinding((CoordinatorLayout) rootView, h2hFab,
          h2hFragmentContainer, h2hSwipeRefreshLayout);
    }
    // Only reached after a break; the resource name comes from the id left by that break, and an
    // id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11807).concat(missingId));
  }
}
