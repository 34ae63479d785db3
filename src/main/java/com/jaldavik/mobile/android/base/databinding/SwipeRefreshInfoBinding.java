/*
 * Wraps the swipe_refresh_info layout, whose root LinearLayout is also exposed as
 * swipeRefreshInfoContainer, so both fields hold the same view. Callers either inflate, which
 * builds the layout and passes it to bind, or call bind on a view inflated elsewhere.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class SwipeRefreshInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout swipeRefreshInfoContainer;

  private SwipeRefreshInfoBinding(LinearLayout rootView,
      LinearLayout swipeRefreshInfoContainer) {
    this.rootView = rootView;
    this.swipeRefreshInfoContainer = swipeRefreshInfoContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SwipeRefreshInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwipeRefreshInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters from
    // parent; addView attaches it only when requested.
    View root = inflater.inflate(R.layout.swipe_refresh_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeRefreshInfoBinding bind(View rootView) {
    // A null view is rejected here with a string-table message; a root that is not a LinearLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(16542));
    }

    LinearLayout swipeRefreshInfoContainer = (LinearLayout) rootView;

    return new SwipeRefreshInfoBinding((LinearLayout) rootView, swipeRefreshInfoContainer);
  }
}
