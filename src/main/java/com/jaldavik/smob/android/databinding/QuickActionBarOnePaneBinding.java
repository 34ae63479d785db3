/*
 * Binds the quick_action_bar_one_pane layout: a LinearLayout root containing a FrameLayout and a
 * QuickActionBar. inflate feeds the view tree to bind, which looks up the two children by id and
 * then takes the wrapper from the root itself. A missing child ends in a NullPointerException
 * naming its resource.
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
public final class QuickActionBarOnePaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout master;

  @NonNull
  public final QuickActionBar quickActionBarMaster;

  /**
   * Same object as rootView; bind casts the root once for each field instead of looking this one
   * up.
   */
  @NonNull
  public final LinearLayout quickActionBarPaneWrapper;

  private QuickActionBarOnePaneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout master,
      @NonNull QuickActionBar quickActionBarMaster,
      @NonNull LinearLayout quickActionBarPaneWrapper) {
    this.rootView = rootView;
    this.master = master;
    this.quickActionBarMaster = quickActionBarMaster;
    this.quickActionBarPaneWrapper = quickActionBarPaneWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionBarOnePaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionBarOnePaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root; attaching, when
    // asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_action_bar_one_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionBarOnePaneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the missing view. Example: without a master
    // view, the first step breaks out and the message names master, and quick_action_bar_master is
    // never searched.
    missingId: {
      id = R.id.master;
      FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      id = R.id.quick_action_bar_master;
      QuickActionBar quickActionBarMaster = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBarMaster == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout quickActionBarPaneWrapper = (LinearLayout) rootView;

      return new QuickActionBarOnePaneBinding((LinearLayout) rootView, master, quickActionBarMaster,
          quickActionBarPaneWrapper);
    }
    // Appends the full resource name of the missing id to text from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(5947).concat(missingId));
  }
}
