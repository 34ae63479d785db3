/*
 * Wraps a list layout whose LinearLayout root holds an empty-state TextView and a ListView, and
 * gives typed access to both. Callers either inflate the layout, which passes the new view to
 * bind, or call bind on a view they already have. bind looks up each child by id in a fixed order
 * and builds the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class GenericFragmentListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listViewContainer;

  private GenericFragmentListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull LinearLayout listViewContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.listViewContainer = listViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFragmentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericFragmentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it; the addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.generic_fragment_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFragmentListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Reached only after empty was found; if list is missing, id still holds android.R.id.list
      // when the block is left, so that is the name put in the message.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The container is the root view itself, so listViewContainer and getRoot return the same
      // object; a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout listViewContainer = (LinearLayout) rootView;

      return new GenericFragmentListViewBinding((LinearLayout) rootView, empty, list,
          listViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12386)
        .concat(missingId));
  }
}
