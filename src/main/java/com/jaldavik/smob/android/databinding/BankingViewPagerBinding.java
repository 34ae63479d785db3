/*
 * Binds banking_view_pager: a RelativeLayout root holding a ViewPager and a CirclePageIndicator
 * from the app's indicator package. inflate creates the layout and delegates to bind. bind finds
 * both children by id and builds the binding, or throws naming the first missing id. Nothing here
 * connects the indicator to the pager.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class BankingViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager bankingViewPager;

  @NonNull
  public final CirclePageIndicator bankingViewPagerIndicator;

  private BankingViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager bankingViewPager,
      @NonNull CirclePageIndicator bankingViewPagerIndicator) {
    this.rootView = rootView;
    this.bankingViewPager = bankingViewPager;
    this.bankingViewPagerIndicator = bankingViewPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankingViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false takes layout params from it but returns the root itself.
    View root = inflater.inflate(R.layout.banking_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The pager comes first, then the indicator; if both are absent, only the pager's id is
   * reported.
   */
  @NonNull
  public static BankingViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banking_view_pager;
      ViewPager bankingViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (bankingViewPager == null) {
        break missingId;
      }

      id = R.id.banking_view_pager_indicator;
      // The cast throws ClassCastException if this id names a view of another type.
      CirclePageIndicator bankingViewPagerIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (bankingViewPagerIndicator == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout as the top element.
      return new BankingViewPagerBinding((RelativeLayout) rootView, bankingViewPager,
          bankingViewPagerIndicator);
    }
    // Example: a missing indicator gives package:id/banking_view_pager_indicator, appended to the
    // StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(400).concat(missingId));
  }
}
