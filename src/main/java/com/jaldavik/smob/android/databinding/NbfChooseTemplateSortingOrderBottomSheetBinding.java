/*
 * Holds typed references to the views of a bottom sheet for choosing a template sorting order: a
 * list and a plain handle view under a ConstraintLayout root. The inflate methods build the tree
 * and pass the root to bind. bind looks up rv_list and then v_handle, builds the binding only if
 * both exist, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseTemplateSortingOrderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as a plain View, because bind only needs to find it and no subclass-specific methods are
   * exposed.
   */
  @NonNull
  public final View vHandle;

  private NbfChooseTemplateSortingOrderBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull View vHandle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_choose_template_sorting_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseTemplateSortingOrderBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the missing view. If rv_list is
    // absent, v_handle is never looked up, and the message names rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new NbfChooseTemplateSortingOrderBottomSheetBinding((ConstraintLayout) rootView,
          rvList, vHandle);
    }
    // Turns the failing id into its resource name, which is then appended to a string-table
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17495).concat(missingId));
  }
}
