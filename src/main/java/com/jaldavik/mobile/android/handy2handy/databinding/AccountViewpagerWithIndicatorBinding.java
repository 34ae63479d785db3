/*
 * Holds typed references to a constraint-layout root, its wrap-content view pager and its circle
 * page indicator. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves if asked, and hand off to bind. bind is the only path that builds an instance, and it
 * does so only after checking that each required child exists.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.WrapContentViewPager;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import app.strings.StringTable;

/**
 * A view binding class for the layout R.layout.account_viewpager_with_indicator.
 */
public final class AccountViewpagerWithIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapContentViewPager accountViewpager;

  @NonNull
  public final CirclePageIndicator accountViewpagerIndicator;

  private AccountViewpagerWithIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentViewPager accountViewpager,
      @NonNull CirclePageIndicator accountViewpagerIndicator) {
    this.rootView = rootView;
    this.accountViewpager = accountViewpager;
    this.accountViewpagerIndicator = accountViewpagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewpagerWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountViewpagerWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes the returned view
    // the layout's own root, not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.account_viewpager_with_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewpagerWithIndicatorBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. If
    // the pager exists but the indicator does not, the error names account_viewpager_indicator.
    missingId: {
      id = R.id.account_viewpager;
      WrapContentViewPager accountViewpager = ViewBindings.findChildViewById(rootView, id);
      if (accountViewpager == null) {
        break missingId;
      }

      id = R.id.account_viewpager_indicator;
      CirclePageIndicator accountViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountViewpagerIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new AccountViewpagerWithIndicatorBinding((ConstraintLayout) rootView,
          accountViewpager, accountViewpagerIndicator);
    }
    // The missing view's resource name is appended to a string-table message and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14108).concat(missingId));
  }
}
