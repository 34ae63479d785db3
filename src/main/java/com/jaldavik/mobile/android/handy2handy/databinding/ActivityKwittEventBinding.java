/*
 * Wraps one inflated activity_kwitt_event layout and keeps typed references to its views in
 * fifteen public final fields, so callers reach them without repeated lookups. Both inflate
 * methods build the view tree and hand it to bind, which finds each child by id in a fixed order
 * and passes all of them to the private constructor. Code that has already inflated the layout can
 * call bind directly. The root must be a ConstraintLayout, and it also fills the image frame
 * container field. If any view is missing, binding ends with a NullPointerException that names
 * that view's resource.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldavik.mobile.android.base.view.AnimatedFloatingActionButton;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;
import com.jaldavik.mobile.android.handy2handy.view.KwittImageToolbar;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;

import app.strings.StringTable;

public final class ActivityKwittEventBinding implements ViewBinding {
  /**
   * The root of the whole inflated tree, returned by getRoot; it is the same object that
   * h2hImageFrameContainer holds.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout activityKwittEventFragmentContainer;

  public final LinearLayout deletionHint;

  public final ImageButton eventMarkDeleted;

  public final CircleImageView groupImage;

  /**
   * Not a looked-up child: bind fills this with the root itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  public final ConstraintLayout h2hImageFrameContainer;

  public final FrameLayout h2hLoadingSpinner;

  public final NbfSwipeRefreshLayout h2hSwipeRefreshLayout;

  public final PhotoView h2hTransactionSubmitImageExpanded;

  public final View h2hTransactionSubmitImageExpandedOverlay;

  public final AppBarLayout h2hViewpagerActivityAppbar;

  public final BottomNavigationView kwittEventBottomNavigation;

  public final AnimatedFloatingActionButton kwittFabEventActivity;

  public final TextView title;

  public final KwittImageToolbar toolbar;

  public final TextView warningMsg;

  /**
   * Private, so an instance exists only after bind has checked that every reference is non-null;
   * the fields are final and are never reassigned.
   */
  private ActivityKwittEventBinding(ConstraintLayout rootView,
      FrameLayout activityKwittEventFragmentContainer,
      LinearLayout deletionHint, ImageButton eventMarkDeleted,
      CircleImageView groupImage, ConstraintLayout h2hImageFrameContainer,
      FrameLayout h2hLoadingSpinner,
      NbfSwipeRefreshLayout h2hSwipeRefreshLayout,
      PhotoView h2hTransactionSubmitImageExpanded,
      View h2hTransactionSubmitImageExpandedOverlay,
      AppBarLayout h2hViewpagerActivityAppbar,
      BottomNavigationView kwittEventBottomNavigation,
      AnimatedFloatingActionButton kwittFabEventActivity, TextView title,
      KwittImageToolbar toolbar, TextView warningMsg) {
    this.rootView = rootView;
    this.activityKwittEventFragmentContainer = activityKwittEventFragmentContainer;
    this.deletionHint = deletionHint;
    this.eventMarkDeleted = eventMarkDeleted;
    this.groupImage = groupImage;
    this.h2hImageFrameContainer = h2hImageFrameContainer;
    this.h2hLoadingSpinner = h2hLoadingSpinner;
    this.h2hSwipeRefreshLayout = h2hSwipeRefreshLayout;
    this.h2hTransactionSubmitImageExpanded = h2hTransactionSubmitImageExpanded;
    this.h2hTransactionSubmitImageExpandedOverlay = h2hTransactionSubmitImageExpandedOverlay;
    this.h2hViewpagerActivityAppbar = h2hViewpagerActivityAppbar;
    this.kwittEventBottomNavigation = kwittEventBottomNavigation;
    this.kwittFabEventActivity = kwittFabEventActivity;
    this.title = title;
    this.toolbar = toolbar;
    this.warningMsg = warningMsg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller decides where the returned root goes.
   */
  public static ActivityKwittEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKwittEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater uses parent only to generate layout
    // parameters for the root, and any attaching is done by the next step.
    View root = inflater.inflate(R.layout.activity_kwitt_event, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws; the root is
    // added before bind, so the lookups run on a tree that is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each expected child of rootView by id and fails on the first one that is absent.
   * ViewBindings.findChildViewById searches below rootView, not rootView itself, which is why the
   * root is cast rather than looked up.
   */
  public static ActivityKwittEventBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; for
    // example, if deletion_hint is absent, the block exits with id = R.id.deletion_hint and none
    // of the later ids are tried.
    missingId: {
      id = R.id.activity_kwitt_event_fragment_container;
      FrameLayout activityKwittEventFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityKwittEventFragmentContainer == null) {
        break missingId;
      }

      id = R.id.deletion_hint;
      LinearLayout deletionHint = ViewBindings.findChildViewById(rootView, id);
      if (deletionHint == null) {
        break missingId;
      }

      id = R.id.event_mark_deleted;
      ImageButton eventMarkDeleted = ViewBindings.findChildViewById(rootView, id);
      if (eventMarkDeleted == null) {
        break missingId;
      }

      id = R.id.group_image;
      CircleImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      // The root has no id to check, so it can never be the missing view; this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, once the first four
      // lookups have passed.
      ConstraintLayout h2hImageFrameContainer = (ConstraintLayout) rootView;

      id = R.id.h2h_loading_spinner;
      FrameLayout h2hLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (h2hLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.h2h_swipe_refresh_layout;
      NbfSwipeRefreshLayout h2hSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.h2h_transaction_submit_image_expanded;
      PhotoView h2hTransactionSubmitImageExpanded = ViewBindings.findChildViewById(rootView, id);
      if (h2hTransactionSubmitImageExpanded == null) {
        break missingId;
      }

      id = R.id.h2h_transaction_submit_image_expanded_overlay;
      View h2hTransactionSubmitImageExpandedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (h2hTransactionSubmitImageExpandedOverlay == null) {
        break missingId;
      }

      id = R.id.h2h_viewpager_activity_appbar;
      AppBarLayout h2hViewpagerActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (h2hViewpagerActivityAppbar == null) {
        break missingId;
      }

      id = R.id.kwitt_event_bottom_navigation;
      BottomNavigationView kwittEventBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (kwittEventBottomNavigation == null) {
        break missingId;
      }

      id = R.id.kwitt_fab_event_activity;
      AnimatedFloatingActionButton kwittFabEventActivity = ViewBindings.findChildViewById(rootView, id);
      if (kwittFabEventActivity == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      KwittImageToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warning_msg;
      TextView warningMsg = ViewBindings.findChildViewById(rootView, id);
      if (warningMsg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new ActivityKwittEventBinding((ConstraintLayout) rootView,
          activityKwittEventFragmentContainer, deletionHint, eventMarkDeleted, groupImage,
          h2hImageFrameContainer, h2hLoadingSpinner, h2hSwipeRefreshLayout,
          h2hTransactionSubmitImageExpanded, h2hTransactionSubmitImageExpandedOverlay,
          h2hViewpagerActivityAppbar, kwittEventBottomNavigation, kwittFabEventActivity, title,
          toolbar, warningMsg);
    }
    // Reached only through a break, with id holding the missing view; getResourceName turns the
    // int into its package:type/name text and throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix from StringTable followed by that resource name.
    throw new NullPointerException(StringTable.get(6849).concat(missingId));
  }
}
