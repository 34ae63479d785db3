/*
 * Holds the activity_onboarding layout's RelativeLayout root and three child views: a header
 * frame, an OnboardingViewPager and a text view. Inflation feeds bind, which finds each child by
 * id and throws a NullPointerException with the resource name of the first child it cannot find.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingViewPager;

import app.strings.StringTable;

public final class ActivityOnboardingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout h2hOnboardingColoredMinHeader;

  public final OnboardingViewPager h2hOnboardingIconViewpager;

  public final TextView h2hTosTitle;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private ActivityOnboardingBinding(RelativeLayout rootView,
      FrameLayout h2hOnboardingColoredMinHeader,
      OnboardingViewPager h2hOnboardingIconViewpager, TextView h2hTosTitle) {
    this.rootView = rootView;
    this.h2hOnboardingColoredMinHeader = h2hOnboardingColoredMinHeader;
    this.h2hOnboardingIconViewpager = h2hOnboardingIconViewpager;
    this.h2hTosTitle = h2hTosTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout parameters, and it must be non-null when
   * attachToParent is true, since addView is called on it.
   */
  public static ActivityOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run header, then view pager, then title, and the first null stops the search.
   */
  public static ActivityOnboardingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is assigned before each lookup, after a break it holds the missing id; for
    // example, with the pager absent it is R.id.h2h_onboarding_icon_viewpager and h2h_tos_title is
    // never looked up.
    missingId: {
      id = R.id.h2h_onboarding_colored_min_header;
      FrameLayout h2hOnboardingColoredMinHeader = ViewBindings.findChildViewById(rootView, id);
      if (h2hOnboardingColoredMinHeader == null) {
        break missingId;
      }

      id = R.id.h2h_onboarding_icon_viewpager;
      OnboardingViewPager h2hOnboardingIconViewpager = ViewBindings.findChildViewById(rootView, id);
      if (h2hOnboardingIconViewpager == null) {
        break missingId;
      }

      id = R.id.h2h_tos_title;
      TextView h2hTosTitle = ViewBindings.findChildViewById(rootView, id);
      if (h2hTosTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all three
      // children were found.
      return new ActivityOnboardingBinding((RelativeLayout) rootView,
          h2hOnboardingColoredMinHeader, h2hOnboardingIconViewpager, h2hTosTitle);
    }
    // Only reached through a break; getResourceName gives the missing id's package:type/name text,
    // or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2296).concat(missingId));
  }
}
