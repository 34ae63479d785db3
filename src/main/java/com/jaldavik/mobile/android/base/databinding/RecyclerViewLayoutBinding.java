/*
 * Binds recycler_view_layout: a FrameLayout root holding a TextView with id empty and a
 * RecyclerView. inflate inflates the layout and passes its root to bind. bind looks up empty and
 * then recycler_view, casts the root, and builds the instance only if both are found. A missing id
 * is reported by resource name in a NullPointerException.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first, so when both this view and the list are absent, the error names empty.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, after both children have been found.
   */
  private RecyclerViewLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView empty, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives the root its layout parameters without attaching it. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBinding bind(@NonNull final View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty;
      final TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Reached only when empty was found, so a failure here names recycler_view.
      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A non-FrameLayout root throws
      // ClassCastException instead of the missing-view exception.
      return new RecyclerViewLayoutBinding((FrameLayout) rootView, empty, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The id of the failed lookup is turned into its resource name and appended to a message from
    // StringTable.
    throw new NullPointerException(StringTable.get(321).concat(missingId));
  }
}
