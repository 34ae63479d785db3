/*
 * Holds the dashboard screen's views: a swipe-refresh root, a NestedScrollView and a LinearLayout
 * widget container. inflate creates R.layout.dashboard_fragment and bind resolves the two children
 * by id. The swipe-refresh view is the root itself, so getRoot() and swiperefresh return the same
 * object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final NbfSwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nsvDashboard;

  @NonNull
  public final NbfSwipeRefreshLayout swiperefresh;

  @NonNull
  public final LinearLayout widgetContainer;

  private DashboardFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
      @NonNull NestedScrollView nsvDashboard, @NonNull NbfSwipeRefreshLayout swiperefresh,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.nsvDashboard = nsvDashboard;
    this.swiperefresh = swiperefresh;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NbfSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Break paths leave id on the view that was not found; only nsv_dashboard and widget_container
    // can trigger them.
    missingId: {
      id = R.id.nsv_dashboard;
      NestedScrollView nsvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (nsvDashboard == null) {
        break missingId;
      }

      // Neither a lookup nor a change to id happens here, because the root itself is the
      // swipe-refresh layout. A root of any other type throws ClassCastException at this cast,
      // before widget_container is checked.
      NbfSwipeRefreshLayout swiperefresh = (NbfSwipeRefreshLayout) rootView;

      id = R.id.widget_container;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      return new DashboardFragmentBinding((NbfSwipeRefreshLayout) rootView, nsvDashboard,
          swiperefresh, widgetContainer);
    }
    // The error message is a StringTable prefix plus the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2536).concat(missingId));
  }
}
