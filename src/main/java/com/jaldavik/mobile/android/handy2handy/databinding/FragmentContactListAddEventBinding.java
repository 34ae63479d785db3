/*
 * Holds an inflated view tree with a FrameLayout root, an empty-state TextView and a
 * FastScrollRecyclerView. Both children are found under the platform ids android.R.id.empty and
 * android.R.id.list rather than app ids. inflate builds the tree and hands it to bind, which
 * checks each view in turn and throws naming the first one absent.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentContactListAddEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FastScrollRecyclerView list;

  private FragmentContactListAddEventBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull FastScrollRecyclerView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand, so bind always receives the inflated root. Passing true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contact_list_add_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListAddEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // This is the platform id, not an app id, so the layout must declare @android:id/empty for
      // this lookup to succeed.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      FastScrollRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentContactListAddEventBinding((FrameLayout) rootView, empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix followed by the full name of whichever id was missing.
    throw new NullPointerException(StringTable.get(1387).concat(missingId));
  }
}
