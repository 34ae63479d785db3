/*
 * Binds the fragment_balance layout, a ConstraintLayout root with a single RecyclerView found by
 * id members_balances_list. inflate creates the tree, optionally adds it to parent, and hands it
 * to bind. bind either returns an instance holding the list, or throws with that id's resource
 * name if the list is absent.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding exposes, so a balance screen reaches its list through this field.
   */
  @NonNull
  public final RecyclerView membersBalancesList;

  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView membersBalancesList) {
    this.rootView = rootView;
    this.membersBalancesList = membersBalancesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. attachToParent with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // With one lookup, the only id the error can name is members_balances_list.
    missingId: {
      id = R.id.members_balances_list;
      RecyclerView membersBalancesList = ViewBindings.findChildViewById(rootView, id);
      if (membersBalancesList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the list
      // was found.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, membersBalancesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A StringTable message followed by the resource name of the missing list makes up the
    // exception text.
    throw new NullPointerException(StringTable.get(7871).concat(missingId));
  }
}
