/*
 * Gives typed access to an event-creation screen with ten child views: an app bar, a toolbar, a
 * two-line title inside its own container, a next button, a loading-spinner frame, top and main
 * fragment containers, and an animation root. inflate builds the tree and calls bind. bind checks
 * every child in a fixed order before calling the private constructor, so no half-filled binding
 * is ever returned; a missing child stops the build with an exception that names it.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout R.layout.activity_event_create.
 */
public final class ActivityEventCreateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout animationRoot;

  @NonNull
  public final FloatingActionButton h2hFabNext;

  @NonNull
  public final AppBarLayout h2hFragmentActivityAppbar;

  @NonNull
  public final FrameLayout h2hLoadingSpinner;

  /**
   * Main and top fragment containers are separate FrameLayouts with different ids, so fragment
   * transactions must target the right one.
   */
  @NonNull
  public final FrameLayout mainFragmentContainerId;

  @NonNull
  public final LinearLayout multilineTitle;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topFragment;

  /**
   * Only bind calls this, after all ten views are found. The argument order must match bind's call
   * exactly, because several parameters share a type: three FrameLayouts and two TextViews.
   */
  private ActivityEventCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout animationRoot, @NonNull FloatingActionButton h2hFabNext,
      @NonNull AppBarLayout h2hFragmentActivityAppbar, @NonNull FrameLayout h2hLoadingSpinner,
      @NonNull FrameLayout mainFragmentContainerId, @NonNull LinearLayout multilineTitle,
      @NonNull TextView primaryTitle, @NonNull TextView secondaryTitle, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.animationRoot = animationRoot;
    this.h2hFabNext = h2hFabNext;
    this.h2hFragmentActivityAppbar = h2hFragmentActivityAppbar;
    this.h2hLoadingSpinner = h2hLoadingSpinner;
    this.mainFragmentContainerId = mainFragmentContainerId;
    this.multilineTitle = multilineTitle;
    this.primaryTitle = primaryTitle;
    this.secondaryTitle = secondaryTitle;
    this.toolbar = toolbar;
    this.topFragment = topFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand returns the layout root instead of the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventCreateBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    // The lookups run in the same order the fields are declared. Each sets id first, so a break
    // reports the first gap. For example, if both secondary_title and top_fragment are absent,
    // secondary_title is named.
    missingId: {
      id = R.id.animationRoot;
      RelativeLayout animationRoot = ViewBindings.findChildViewById(rootView, id);
      if (animationRoot == null) {
        break missingId;
      }

      id = R.id.h2h_fab_next;
      FloatingActionButton h2hFabNext = ViewBindings.findChildViewById(rootView, id);
      if (h2hFabNext == null) {
        break missingId;
      }

      id = R.id.h2h_fragment_activity_appbar;
      AppBarLayout h2hFragmentActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (h2hFragmentActivityAppbar == null) {
        break missingId;
      }

      id = R.id.h2h_loading_spinner;
      FrameLayout h2hLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (h2hLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.main_fragment_container_id;
      FrameLayout mainFragmentContainerId = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainerId == null) {
        break missingId;
      }

      id = R.id.multiline_title;
      LinearLayout multilineTitle = ViewBindings.findChildViewById(rootView, id);
      if (multilineTitle == null) {
        break missingId;
      }

      id = R.id.primary_title;
      // The two title text views are looked up from the root like every other child, not from
      // inside the multi-line container.
      TextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_fragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws ClassCastException
      // here, even when all ten children exist.
      return new ActivityEventCreateBinding((CoordinatorLayout) rootView, animationRoot, h2hFabNext,
          h2hFragmentActivityAppbar, h2hLoadingSpinner, mainFragmentContainerId, multilineTitle,
          primaryTitle, secondaryTitle, toolbar, topFragment);
    }
    // The resource name of the first missing id is appended to a string-table message and thrown
    // as a NullPointerException, so a layout that lacks a view fails at bind time instead of later
    // at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(27).concat(missingId));
  }
}
