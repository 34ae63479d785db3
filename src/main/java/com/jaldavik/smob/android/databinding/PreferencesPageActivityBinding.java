/*
 * Binds the preferences_page_activity layout: a LinearLayout root containing one RecyclerView with
 * id preferences_page_recycler_view. inflate builds the view tree, optionally attaches it, and
 * hands the root to bind. bind returns the binding only when the RecyclerView exists under the
 * root.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PreferencesPageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here. No adapter or layout manager is set, so the caller must supply both before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView preferencesPageRecyclerView;

  private PreferencesPageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView preferencesPageRecyclerView) {
    this.rootView = rootView;
    this.preferencesPageRecyclerView = preferencesPageRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the inflated root, not the parent, goes to bind; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.preferences_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesPageActivityBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.preferences_page_recycler_view;
      RecyclerView preferencesPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesPageRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookup, so another root type throws a
      // ClassCastException here.
      return new PreferencesPageActivityBinding((LinearLayout) rootView,
          preferencesPageRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4602).concat(missingId));
  }
}
