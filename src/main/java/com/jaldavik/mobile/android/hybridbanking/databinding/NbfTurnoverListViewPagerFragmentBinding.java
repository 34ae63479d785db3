/*
 * Holds typed references to the turnover list view pager fragment layout: a ViewPager2 and its
 * CirclePageIndicator under a ConstraintLayout root. inflate builds the layout and passes the root
 * to bind, which also serves callers holding a root that is already inflated. bind finds the
 * indicator before the pager and throws a NullPointerException naming the first one missing, so a
 * returned binding has both set.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldavik.mobile.android.core.ui.viewpagerindicator.CirclePageIndicator;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverListViewPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicator turnoversViewPagerIndicator;

  @NonNull
  public final ViewPager2 turnoversViewpager;

  private NbfTurnoverListViewPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator turnoversViewPagerIndicator,
      @NonNull ViewPager2 turnoversViewpager) {
    this.rootView = rootView;
    this.turnoversViewPagerIndicator = turnoversViewPagerIndicator;
    this.turnoversViewpager = turnoversViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the new root. addView attaches it
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_turnover_list_view_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListViewPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it at the ID that returned null.
    missingId: {
      id = R.id.turnovers_view_pager_indicator;
      CirclePageIndicator turnoversViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (turnoversViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.turnovers_viewpager;
      ViewPager2 turnoversViewpager = ViewBindings.findChildViewById(rootView, id);
      if (turnoversViewpager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException.
      return new NbfTurnoverListViewPagerFragmentBinding((ConstraintLayout) rootView,
          turnoversViewPagerIndicator, turnoversViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2975).concat(missingId));
  }
}
