/*
 * Binds the fragment_choose_group_members layout, whose root is a SlidingFrameLayout. It exposes a
 * FastScrollRecyclerView list and a TextView for the empty state, both under the platform ids
 * android.R.id.list and android.R.id.empty rather than ids from the app's own R class. inflate
 * builds the tree, optionally adds it to parent, and passes it to bind. bind looks up the two ids
 * in order and either returns an instance or throws with the name of the first id not found.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.SlidingFrameLayout;

import app.strings.StringTable;

public final class FragmentChooseGroupMembersBinding implements ViewBinding {
  @NonNull
  private final SlidingFrameLayout rootView;

  /**
   * Found by android.R.id.empty, so the layout must give this TextView the platform id and not an
   * app-defined one.
   */
  @NonNull
  public final TextView empty;

  /**
   * Found by android.R.id.list and typed FastScrollRecyclerView, so the list view must be of that
   * class.
   */
  @NonNull
  public final FastScrollRecyclerView list;

  private FragmentChooseGroupMembersBinding(@NonNull SlidingFrameLayout rootView,
      @NonNull TextView empty, @NonNull FastScrollRecyclerView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public SlidingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Attaching happens separately so that bind gets the
    // SlidingFrameLayout root.
    View root = inflater.inflate(R.layout.fragment_choose_group_members, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseGroupMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // empty is checked before list, so a layout missing both reports android.R.id.empty.
    missingId: {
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

      // The root must be a SlidingFrameLayout, or this cast throws ClassCastException.
      return new FragmentChooseGroupMembersBinding((SlidingFrameLayout) rootView, empty, list);
    }
    // Because the ids are platform ids, getResourceName returns a name in the android package,
    // e.g. one ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a StringTable message followed by that resource name.
    throw new NullPointerException(StringTable.get(5000).concat(missingId));
  }
}
