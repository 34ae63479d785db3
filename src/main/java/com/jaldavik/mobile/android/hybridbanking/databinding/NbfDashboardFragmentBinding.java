/*
 * Binds R.layout.nbf_dashboard_fragment, whose root is an NbfSwipeRefreshLayout, to a
 * NestedScrollView and a RecyclerView found beneath it. The root is exposed twice: through getRoot
 * and through the srlDashboard field, and both refer to the same object. Inflation goes through
 * inflate into bind, and bind throws a NullPointerException naming the id when either child lookup
 * fails.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;

import app.strings.StringTable;

public final class NbfDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final NbfSwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nsvDashboard;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final NbfSwipeRefreshLayout srlDashboard;

  private NbfDashboardFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
      @NonNull NestedScrollView nsvDashboard, @NonNull RecyclerView rvDashboard,
      @NonNull NbfSwipeRefreshLayout srlDashboard) {
    this.rootView = rootView;
    this.nsvDashboard = nsvDashboard;
    this.rvDashboard = rvDashboard;
    this.srlDashboard = srlDashboard;
  }

  @Override
  @NonNull
  public NbfSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the swipe refresh layout itself is returned and cast in
    // bind.
    View root = inflater.inflate(R.layout.nbf_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfDashboardFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Only two ids are searched; the root is never looked up by id, so it can never be the view
      // reported as missing.
      id = R.id.nsv_dashboard;
      NestedScrollView nsvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (nsvDashboard == null) {
        break missingId;
      }

      id = R.id.rv_dashboard;
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
        break missingId;
      }

      // The root view itself is the swipe refresh layout.
      NbfSwipeRefreshLayout srlDashboard = (NbfSwipeRefreshLayout) rootView;

      // Both casts throw ClassCastException if the layout root is not an NbfSwipeRefreshLayout.
      return new NbfDashboardFragmentBinding((NbfSwipeRefreshLayout) rootView, nsvDashboard,
          rvDashboard, srlDashboard);
    }
    // id is either R.id.nsv_dashboard or R.id.rv_dashboard, whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11158).concat(missingId));
  }
}
