/*
 * Binds the quick_action_bar_two_pane layout: a LinearLayout root with a detail and a master
 * FrameLayout, each paired with its own QuickActionBar. inflate passes the view tree to bind,
 * which resolves the four children by id in a fixed order and takes the wrapper from the root
 * itself. The binding is built only when all four are found; the first one missing is reported by
 * resource name in a NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class QuickActionBarTwoPaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final FrameLayout master;

  @NonNull
  public final QuickActionBar quickActionBarDetail;

  @NonNull
  public final QuickActionBar quickActionBarMaster;

  /**
   * Same object as rootView, because bind fills both by casting the root view.
   */
  @NonNull
  public final LinearLayout quickActionBarPaneWrapper;

  private QuickActionBarTwoPaneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout detail,
      @NonNull FrameLayout master, @NonNull QuickActionBar quickActionBarDetail,
      @NonNull QuickActionBar quickActionBarMaster,
      @NonNull LinearLayout quickActionBarPaneWrapper) {
    this.rootView = rootView;
    this.detail = detail;
    this.master = master;
    this.quickActionBarDetail = quickActionBarDetail;
    this.quickActionBarMaster = quickActionBarMaster;
    this.quickActionBarPaneWrapper = quickActionBarPaneWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionBarTwoPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionBarTwoPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is this layout's root; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.quick_action_bar_two_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionBarTwoPaneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go detail, master, quick_action_bar_detail, quick_action_bar_master, each setting id
    // first. Example: if quick_action_bar_detail is missing, detail and master are found, the
    // third step breaks out, and the message names quick_action_bar_detail;
    // quick_action_bar_master is never searched.
    missingId: {
      id = R.id.detail;
      FrameLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.master;
      FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      id = R.id.quick_action_bar_detail;
      QuickActionBar quickActionBarDetail = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBarDetail == null) {
        break missingId;
      }

      id = R.id.quick_action_bar_master;
      QuickActionBar quickActionBarMaster = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBarMaster == null) {
        break missingId;
      }

      // Only reached once all four children exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout quickActionBarPaneWrapper = (LinearLayout) rootView;

      return new QuickActionBarTwoPaneBinding((LinearLayout) rootView, detail, master,
          quickActionBarDetail, quickActionBarMaster, quickActionBarPaneWrapper);
    }
    // Turns the missing id into its full resource name and appends it to text from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(525).concat(missingId));
  }
}
