/*
 * Wraps the activity_no_permissions layout, whose root is a RelativeLayout, and exposes five of
 * its child views as final fields. The inflate methods build the tree and pass it to bind. bind
 * looks the children up by id in a fixed order and either returns a binding or throws a
 * NullPointerException that names the first absent child.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class ActivityNoPermissionsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton allowButton;

  public final AppBarLayout h2hViewpagerActivityAppbar;

  public final ImageView imageView;

  public final TextView textView;

  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after it has found every view.
   */
  private ActivityNoPermissionsBinding(RelativeLayout rootView,
      AppCompatButton allowButton, AppBarLayout h2hViewpagerActivityAppbar,
      ImageView imageView, TextView textView, Toolbar toolbar) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.h2hViewpagerActivityAppbar = h2hViewpagerActivityAppbar;
    this.imageView = imageView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNoPermissionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches and uses parent only for layout parameters; parent must be
   * non-null when attachToParent is true, since addView is then called on it.
   */
  public static ActivityNoPermissionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView, not in the root itself; rootView must be a
   * RelativeLayout for the final cast, or a ClassCastException follows after all five lookups
   * pass.
   */
  public static ActivityNoPermissionsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; for example, with no
    // imageView, id = R.id.imageView and textView and toolbar are never searched.
    missingId: {
      id = R.id.allowButton;
      AppCompatButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.h2h_viewpager_activity_appbar;
      AppBarLayout h2hViewpagerActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (h2hViewpagerActivityAppbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNoPermissionsBinding((RelativeLayout) rootView, allowButton,
          h2hViewpagerActivityAppbar, imageView, textView, toolbar);
    }
    // getResourceName turns the int id into its package:type/name text for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11600).concat(missingId));
  }
}
