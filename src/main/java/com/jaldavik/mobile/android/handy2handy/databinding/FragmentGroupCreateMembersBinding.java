/*
 * Connects the selected-members layout to a typed reference for its single list, with the app's
 * own SlidingFrameLayout as the root. inflate ends in bind, which returns the binding or throws
 * naming the missing id.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.SlidingFrameLayout;

import app.strings.StringTable;

public final class FragmentGroupCreateMembersBinding implements ViewBinding {
  /**
   * Typed as SlidingFrameLayout so getRoot hands callers that class directly. bind's cast requires
   * the layout's outermost element to be one.
   */
  @NonNull
  private final SlidingFrameLayout rootView;

  @NonNull
  public final RecyclerView selectedMembersList;

  private FragmentGroupCreateMembersBinding(@NonNull SlidingFrameLayout rootView,
      @NonNull RecyclerView selectedMembersList) {
    this.rootView = rootView;
    this.selectedMembersList = selectedMembersList;
  }

  @Override
  @NonNull
  public SlidingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCreateMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCreateMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_create_members, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCreateMembersBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // With only one lookup, any failure here reports R.id.selected_members_list.
    missingId: {
      id = R.id.selected_members_list;
      RecyclerView selectedMembersList = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembersList == null) {
        break missingId;
      }

      // The cast happens after the list was found, so a wrong root type surfaces as a
      // ClassCastException rather than the missing-view message.
      return new FragmentGroupCreateMembersBinding((SlidingFrameLayout) rootView,
          selectedMembersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x3B55).concat(missingId));
  }
}
