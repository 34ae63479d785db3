/*
 * Holds an inflated view tree with a ConstraintLayout root, an empty-state TextView, an info
 * TextView and a FastScrollRecyclerView. The list and empty views use the platform ids
 * android.R.id.list and android.R.id.empty, while the info view uses an app id. bind checks the
 * three ids in a fixed order and throws on the first one absent; the inflate overloads feed it
 * their freshly inflated root.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentContactListBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView h2hBlockedContactsInfo;

  @NonNull
  public final FastScrollRecyclerView list;

  private FragmentContactListBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull TextView h2hBlockedContactsInfo,
      @NonNull FastScrollRecyclerView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.h2hBlockedContactsInfo = h2hBlockedContactsInfo;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the ConstraintLayout itself, not the parent, reaches bind.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact_list_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // This is the only app-specific id in the layout. It is checked between the two platform
      // ids, so a missing info view is reported before the list is even looked for.
      id = R.id.h2h_blocked_contacts_info;
      TextView h2hBlockedContactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hBlockedContactsInfo == null) {
        break missingId;
      }

      id = android.R.id.list;
      FastScrollRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. Any other root
      // type throws ClassCastException.
      return new FragmentContactListBlockedBinding((ConstraintLayout) rootView, empty,
          h2hBlockedContactsInfo, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Same failure path as the other bindings, but with its own StringTable prefix.
    throw new NullPointerException(StringTable.get(15551).concat(missingId));
  }
}
