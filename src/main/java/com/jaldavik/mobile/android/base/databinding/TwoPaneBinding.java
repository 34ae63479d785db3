/*
 * Binds the two_pane layout: a LinearLayout root, also exposed as quickActionBarPaneWrapper, that
 * contains master and detail FrameLayout containers. inflate builds the layout and attaches it
 * only on request. bind then resolves both containers by id and throws if either is absent, so a
 * returned binding always has non-null fields.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class TwoPaneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout detail;

  public final FrameLayout master;

  public final LinearLayout quickActionBarPaneWrapper;

  private TwoPaneBinding(LinearLayout rootView, FrameLayout detail,
      FrameLayout master, LinearLayout quickActionBarPaneWrapper) {
    this.rootView = rootView;
    this.detail = detail;
    this.master = master;
    this.quickActionBarPaneWrapper = quickActionBarPaneWrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoPaneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoPaneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating with the parent and false applies
    // the parent's layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.two_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoPaneBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      FrameLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // This lookup runs only after detail was found, so if both containers are missing, the
      // exception names detail.
      id = R.id.master;
      FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      LinearLayout quickActionBarPaneWrapper = (LinearLayout) rootView;

      return new TwoPaneBinding((LinearLayout) rootView, detail, master, quickActionBarPaneWrapper
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2169).concat(missingId));
  }
}
