/*
 * Binds the map view layout: a CoordinatorLayout root holding an app bar with a toolbar, a type
 * selection Spinner, and a FrameLayout placeholder for content. inflate creates the tree and
 * passes its root to bind. bind resolves four ids in order and throws a NullPointerException
 * naming the first one missing. A binding is created only when every lookup succeeds.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseMapViewBinding implements ViewBinding {
  /**
   * The root must be a CoordinatorLayout, because bind casts it before calling the constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentPlaceholder;

  @NonNull
  public final Spinner spinnerTypeSelection;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final AppBarLayout toolbarAppbarLayout;

  private BaseMapViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentPlaceholder, @NonNull Spinner spinnerTypeSelection,
      @NonNull Toolbar supportToolbar, @NonNull AppBarLayout toolbarAppbarLayout) {
    this.rootView = rootView;
    this.contentPlaceholder = contentPlaceholder;
    this.spinnerTypeSelection = spinnerTypeSelection;
    this.supportToolbar = supportToolbar;
    this.toolbarAppbarLayout = toolbarAppbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. Attaching to parent, if
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.base_map_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMapViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content_placeholder, spinner_type_selection, support_toolbar,
    // toolbar_appbar_layout. A break leaves id at the first one that returned null.
    missingId: {
      id = R.id.content_placeholder;
      FrameLayout contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.spinner_type_selection;
      Spinner spinnerTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeSelection == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      // Typed as the androidx Toolbar, so the view in the layout must be that class or a subclass.
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_appbar_layout;
      AppBarLayout toolbarAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppbarLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all four children are found.
      return new BaseMapViewBinding((CoordinatorLayout) rootView, contentPlaceholder,
          spinnerTypeSelection, supportToolbar, toolbarAppbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringTable entry 5098 concatenated with the failed id's resource name.
    throw new NullPointerException(StringTable.get(5098).concat(missingId));
  }
}
