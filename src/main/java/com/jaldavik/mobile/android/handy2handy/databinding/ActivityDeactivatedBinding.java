/*
 * Gives typed access to a coordinator-layout screen with an app bar, a toolbar, a message text and
 * an image button. inflate builds the view tree and passes it to bind. bind looks up the four
 * children in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first child it could not find. Every instance therefore has all four fields
 * non-null.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout R.layout.activity_deactivated.
 */
public final class ActivityDeactivatedBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout h2hViewpagerActivityAppbar;

  @NonNull
  public final TextView kwittDeactivatedMessage;

  @NonNull
  public final ImageView kwittDeactivatedplaystoreButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after all four lookups have succeeded, which is what keeps the
   * NonNull fields honest.
   */
  private ActivityDeactivatedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout h2hViewpagerActivityAppbar, @NonNull TextView kwittDeactivatedMessage,
      @NonNull ImageView kwittDeactivatedplaystoreButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.h2hViewpagerActivityAppbar = h2hViewpagerActivityAppbar;
    this.kwittDeactivatedMessage = kwittDeactivatedMessage;
    this.kwittDeactivatedplaystoreButton = kwittDeactivatedplaystoreButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the method returns the layout
    // root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_deactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeactivatedBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    // The order of checks decides the error. If both the message view and the toolbar are missing,
    // the error names the message view, because it is checked first.
    missingId: {
      id = R.id.h2h_viewpager_activity_appbar;
      AppBarLayout h2hViewpagerActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (h2hViewpagerActivityAppbar == null) {
        break missingId;
      }

      id = R.id.kwittDeactivatedMessage;
      TextView kwittDeactivatedMessage = ViewBindings.findChildViewById(rootView, id);
      if (kwittDeactivatedMessage == null) {
        break missingId;
      }

      id = R.id.kwittDeactivatedplaystoreButton;
      ImageView kwittDeactivatedplaystoreButton = ViewBindings.findChildViewById(rootView, id);
      if (kwittDeactivatedplaystoreButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityDeactivatedBinding((CoordinatorLayout) rootView, h2hViewpagerActivityAppbar,
          kwittDeactivatedMessage, kwittDeactivatedplaystoreButton, toolbar);
    }
    // getResourceName returns the full package:id/name form of the missing id, and that is
    // appended to a message from the string table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7714).concat(missingId));
  }
}
