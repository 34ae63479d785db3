/*
 * Gives typed access to the views of the base_rd_default_main_view_with_borders layout, which has
 * the same toolbar, app bar, title, subtitle and content placeholder as the plain main view plus a
 * left and a right border view. The inflate overloads inflate the layout resource and pass the
 * root to bind, and bind can also be called on a root that already exists. bind resolves all seven
 * children by id in a fixed order and constructs the binding only once each is found. Otherwise it
 * throws with the name of the first missing id, so callers never receive a binding with null
 * fields.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseRdDefaultMainViewWithBordersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  /**
   * Held as a plain View, so the layout may use any view type for the border without affecting
   * this lookup; the same holds for rightBorder.
   */
  @NonNull
  public final View leftBorder;

  @NonNull
  public final View rightBorder;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final AppBarLayout toolbarAppbarLayout;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so a binding is only created by bind after all seven child views have resolved.
   */
  private BaseRdDefaultMainViewWithBordersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull View leftBorder, @NonNull View rightBorder,
      @NonNull Toolbar supportToolbar, @NonNull AppBarLayout toolbarAppbarLayout,
      @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.supportToolbar = supportToolbar;
    this.toolbarAppbarLayout = toolbarAppbarLayout;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRdDefaultMainViewWithBordersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static BaseRdDefaultMainViewWithBordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; attachment, if requested,
    // happens just below.
    View root = inflater.inflate(R.layout.base_rd_default_main_view_with_borders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRdDefaultMainViewWithBordersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookup order is content_placeholder, left_border, right_border, support_toolbar,
    // toolbar_appbar_layout, tv_toolbar_subtitle, tv_toolbar_title; if, say, right_border is
    // missing, id holds R.id.right_border when the block exits and the remaining four are skipped.
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.left_border;
      View leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.right_border;
      View rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_appbar_layout;
      AppBarLayout toolbarAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root has
      // another type, even when all children exist.
      return new BaseRdDefaultMainViewWithBordersBinding((CoordinatorLayout) rootView,
          contentPlaceholder, leftBorder, rightBorder, supportToolbar, toolbarAppbarLayout,
          tvToolbarSubtitle, tvToolbarTitle);
    }
    // Only reached through a break; the resource name of the id that failed is concatenated onto a
    // StringTable prefix for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9225).concat(missingId));
  }
}
