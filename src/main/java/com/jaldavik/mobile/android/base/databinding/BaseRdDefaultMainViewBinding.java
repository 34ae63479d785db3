/*
 * Gives typed access to the views of the base_rd_default_main_view layout: a content placeholder,
 * a toolbar, its app bar and the toolbar title and subtitle text views. Callers either use an
 * inflate overload, which inflates the layout resource and passes the new root to bind, or hand an
 * existing root view straight to bind. bind looks up all five children by id before it builds the
 * instance, so a returned binding never has a null field. If any lookup fails, bind throws instead
 * of returning a partial binding.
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

public final class BaseRdDefaultMainViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final AppBarLayout toolbarAppbarLayout;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked as present.
   */
  private BaseRdDefaultMainViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull Toolbar supportToolbar,
      @NonNull AppBarLayout toolbarAppbarLayout, @NonNull TextView tvToolbarSubtitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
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
  public static BaseRdDefaultMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static BaseRdDefaultMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params here and
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.base_rd_default_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRdDefaultMainViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup and the lookups run in a fixed order, so after a break
    // it holds the first missing id; for example, if support_toolbar is absent, id is
    // R.id.support_toolbar and the later three views are never looked up.
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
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

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new BaseRdDefaultMainViewBinding((CoordinatorLayout) rootView, contentPlaceholder,
          supportToolbar, toolbarAppbarLayout, tvToolbarSubtitle, tvToolbarTitle);
    }
    // Reached only through a break: the resource name of the missing id is appended to a
    // StringTable prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8437).concat(missingId));
  }
}
