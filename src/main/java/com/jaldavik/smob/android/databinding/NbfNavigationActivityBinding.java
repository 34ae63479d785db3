/*
 * Binds the navigation activity layout to typed fields; its LinearLayout root holds a
 * BottomNavigationView, a Toolbar, an icon ImageView and a title TextView. inflate builds the tree
 * and passes its root to bind. bind finds the four children by id in the order shown and only then
 * builds the holder. The first child that is not found ends binding with a NullPointerException
 * carrying its resource name, so callers never see a binding with a null field.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnvNavigation;

  @NonNull
  public final ImageView ivToolbarIcon;

  @NonNull
  public final Toolbar tToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private NbfNavigationActivityBinding(@NonNull LinearLayout rootView,
                                       @NonNull BottomNavigationView bnvNavigation,
                                       @NonNull ImageView ivToolbarIcon, @NonNull Toolbar tToolbar,
                                       @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.bnvNavigation = bnvNavigation;
    this.ivToolbarIcon = ivToolbarIcon;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not parent, reaches bind. addView then attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfNavigationActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it names the failed child. If several
    // children are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.bnv_navigation;
      BottomNavigationView bnvNavigation =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bnvNavigation == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_icon;
      ImageView ivToolbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarIcon == null) {
        break missingId;
      }

      id = R.id.t_toolbar;
      Toolbar tToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root of another type therefore
      // throws a ClassCastException rather than the missing-view error.
      return new NbfNavigationActivityBinding((LinearLayout) rootView, bnvNavigation, ivToolbarIcon,
          tToolbar, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12530).concat(missingId));
  }
}
