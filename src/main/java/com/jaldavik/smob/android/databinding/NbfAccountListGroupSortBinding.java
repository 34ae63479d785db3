/*
 * Binds the group-sort layout, whose root is a CardView, to typed fields for its header, toggle
 * and drag-handle images, title and nested RecyclerView. A caller either uses inflate, which
 * builds the view tree and hands it to bind, or passes an existing tree straight to bind. bind
 * looks up every child by id before it constructs the holder, so any returned instance has all its
 * fields set. If a child is missing, binding stops with a NullPointerException naming that id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListGroupSortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  @NonNull
  public final CardView cvAccountGroupContainer;

  @NonNull
  public final ImageView ivAccountGroupToggle;

  @NonNull
  public final ImageView ivGroupDragHandle;

  @NonNull
  public final RecyclerView rvAccountGroups;

  @NonNull
  public final TextView tvAccountGroupTitle;

  private NbfAccountListGroupSortBinding(@NonNull CardView rootView,
                                         @NonNull ConstraintLayout clGroupHeader,
                                         @NonNull CardView cvAccountGroupContainer,
                                         @NonNull ImageView ivAccountGroupToggle,
                                         @NonNull ImageView ivGroupDragHandle,
                                         @NonNull RecyclerView rvAccountGroups,
                                         @NonNull TextView tvAccountGroupTitle) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.cvAccountGroupContainer = cvAccountGroupContainer;
    this.ivAccountGroupToggle = ivAccountGroupToggle;
    this.ivGroupDragHandle = ivGroupDragHandle;
    this.rvAccountGroups = rvAccountGroups;
    this.tvAccountGroupTitle = tvAccountGroupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListGroupSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListGroupSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view.
    // The addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nbf_account_list_group_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListGroupSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id before the lookup, so after a break, id names the first child that
    // was not found. If several children are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.cl_group_header;
      ConstraintLayout clGroupHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root itself. A root of any other type
      // fails at this cast with a ClassCastException instead of the missing-view message.
      CardView cvAccountGroupContainer = (CardView) rootView;

      id = R.id.iv_account_group_toggle;
      ImageView ivAccountGroupToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountGroupToggle == null) {
        break missingId;
      }

      id = R.id.iv_group_drag_handle;
      ImageView ivGroupDragHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupDragHandle == null) {
        break missingId;
      }

      id = R.id.rv_account_groups;
      RecyclerView rvAccountGroups = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccountGroups == null) {
        break missingId;
      }

      id = R.id.tv_account_group_title;
      TextView tvAccountGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGroupTitle == null) {
        break missingId;
      }

      return new NbfAccountListGroupSortBinding((CardView) rootView, clGroupHeader,
          cvAccountGroupContainer, ivAccountGroupToggle, ivGroupDragHandle, rvAccountGroups,
          tvAccountGroupTitle);
    }
    // This is reached only by a break. The missing view's resource name is appended to a prefix
    // read from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12126).concat(missingId));
  }
}
