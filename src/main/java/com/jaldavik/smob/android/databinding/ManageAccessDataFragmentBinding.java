/*
 * Binds the manage_access_data_fragment layout, a LinearLayout root with one RecyclerView,
 * accountManageList, that is found by id. The inflate overloads inflate the layout and delegate to
 * bind. bind throws NullPointerException with the missing id's resource name if the RecyclerView
 * is not under the root.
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

public final class ManageAccessDataFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountManageList;

  private ManageAccessDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountManageList) {
    this.rootView = rootView;
    this.accountManageList = accountManageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccessDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent after inflation and only when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static ManageAccessDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_access_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccessDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The single lookup either reaches the return or breaks to the error path with id set to
    // account_manage_list.
    missingId: {
      id = R.id.account_manage_list;
      RecyclerView accountManageList = ViewBindings.findChildViewById(rootView, id);
      if (accountManageList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ManageAccessDataFragmentBinding((LinearLayout) rootView, accountManageList);
    }
    // getResourceName gives the full package:id/name form, which is appended to the string-table
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15194).concat(missingId));
  }
}
