/*
 * Binds the views of the nbf_edit_account_list_bottom_sheet layout to typed fields: a LinearLayout
 * root holding four ConstraintLayouts, four ImageViews, eight TextViews and a plain View. Both
 * inflate overloads end in bind, which looks up all seventeen child views and only then calls the
 * private constructor. An instance therefore exists only when every view was found. A missing view
 * stops bind with a NullPointerException that names that view's resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Holds direct references to the layout's views so callers need no repeated findViewById calls;
 * every field is final and set once, in the constructor.
 */
public final class NbfEditAccountListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, the ConstraintLayout fields are never null after construction,
   * because bind reaches the constructor only when each lookup returned a view.
   */
  @NonNull
  public final ConstraintLayout clItemAddAccounts;

  @NonNull
  public final ConstraintLayout clItemEditAccountList;

  @NonNull
  public final ConstraintLayout clItemEditBalance;

  @NonNull
  public final ConstraintLayout clItemEditVisibility;

  @NonNull
  public final ImageView ivIconAddAccounts;

  @NonNull
  public final ImageView ivIconEditAccountList;

  @NonNull
  public final ImageView ivIconEditBalance;

  @NonNull
  public final ImageView ivIconEditVisibility;

  @NonNull
  public final TextView tvDescriptionAddAccounts;

  @NonNull
  public final TextView tvDescriptionEditAccountList;

  @NonNull
  public final TextView tvDescriptionEditBalance;

  @NonNull
  public final TextView tvDescriptionEditVisibility;

  @NonNull
  public final TextView tvTitleAddAccounts;

  @NonNull
  public final TextView tvTitleEditAccountList;

  @NonNull
  public final TextView tvTitleEditBalance;

  @NonNull
  public final TextView tvTitleEditVisibility;

  @NonNull
  public final View vHandle;

  /**
   * Private so that instances come only from bind, which supplies non-null arguments; the argument
   * order must match the call in bind, since many parameters share a type and a swap would still
   * compile.
   */
  private NbfEditAccountListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemAddAccounts,
      @NonNull ConstraintLayout clItemEditAccountList, @NonNull ConstraintLayout clItemEditBalance,
      @NonNull ConstraintLayout clItemEditVisibility, @NonNull ImageView ivIconAddAccounts,
      @NonNull ImageView ivIconEditAccountList, @NonNull ImageView ivIconEditBalance,
      @NonNull ImageView ivIconEditVisibility, @NonNull TextView tvDescriptionAddAccounts,
      @NonNull TextView tvDescriptionEditAccountList, @NonNull TextView tvDescriptionEditBalance,
      @NonNull TextView tvDescriptionEditVisibility, @NonNull TextView tvTitleAddAccounts,
      @NonNull TextView tvTitleEditAccountList, @NonNull TextView tvTitleEditBalance,
      @NonNull TextView tvTitleEditVisibility, @NonNull View vHandle) {
    this.rootView = rootView;
    this.clItemAddAccounts = clItemAddAccounts;
    this.clItemEditAccountList = clItemEditAccountList;
    this.clItemEditBalance = clItemEditBalance;
    this.clItemEditVisibility = clItemEditVisibility;
    this.ivIconAddAccounts = ivIconAddAccounts;
    this.ivIconEditAccountList = ivIconEditAccountList;
    this.ivIconEditBalance = ivIconEditBalance;
    this.ivIconEditVisibility = ivIconEditVisibility;
    this.tvDescriptionAddAccounts = tvDescriptionAddAccounts;
    this.tvDescriptionEditAccountList = tvDescriptionEditAccountList;
    this.tvDescriptionEditBalance = tvDescriptionEditBalance;
    this.tvDescriptionEditVisibility = tvDescriptionEditVisibility;
    this.tvTitleAddAccounts = tvTitleAddAccounts;
    this.tvTitleEditAccountList = tvTitleEditAccountList;
    this.tvTitleEditBalance = tvTitleEditBalance;
    this.tvTitleEditVisibility = tvTitleEditVisibility;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params declared on the root element are not applied and the root
   * stays detached.
   */
  @NonNull
  public static NbfEditAccountListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfEditAccountListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but inflate is told not to attach it, so
    // attaching is decided only by the check below.
    View root = inflater.inflate(R.layout.nbf_edit_account_list_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null despite the Nullable annotation,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static NbfEditAccountListBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported; for example, if
      // both cl_item_edit_balance and v_handle are absent, the break happens at
      // cl_item_edit_balance and the message names it.
      id = R.id.cl_item_add_accounts;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no descendant has the id.
      ConstraintLayout clItemAddAccounts = ViewBindings.findChildViewById(rootView, id);
      if (clItemAddAccounts == null) {
        break missingId;
      }

      id = R.id.cl_item_edit_account_list;
      ConstraintLayout clItemEditAccountList = ViewBindings.findChildViewById(rootView, id);
      if (clItemEditAccountList == null) {
        break missingId;
      }

      id = R.id.cl_item_edit_balance;
      ConstraintLayout clItemEditBalance = ViewBindings.findChildViewById(rootView, id);
      if (clItemEditBalance == null) {
        break missingId;
      }

      id = R.id.cl_item_edit_visibility;
      ConstraintLayout clItemEditVisibility = ViewBindings.findChildViewById(rootView, id);
      if (clItemEditVisibility == null) {
        break missingId;
      }

      id = R.id.iv_icon_add_accounts;
      ImageView ivIconAddAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAddAccounts == null) {
        break missingId;
      }

      id = R.id.iv_icon_edit_account_list;
      ImageView ivIconEditAccountList = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEditAccountList == null) {
        break missingId;
      }

      id = R.id.iv_icon_edit_balance;
      ImageView ivIconEditBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEditBalance == null) {
        break missingId;
      }

      id = R.id.iv_icon_edit_visibility;
      ImageView ivIconEditVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEditVisibility == null) {
        break missingId;
      }

      id = R.id.tv_description_add_accounts;
      TextView tvDescriptionAddAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAddAccounts == null) {
        break missingId;
      }

      id = R.id.tv_description_edit_account_list;
      TextView tvDescriptionEditAccountList = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEditAccountList == null) {
        break missingId;
      }

      id = R.id.tv_description_edit_balance;
      TextView tvDescriptionEditBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEditBalance == null) {
        break missingId;
      }

      id = R.id.tv_description_edit_visibility;
      TextView tvDescriptionEditVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEditVisibility == null) {
        break missingId;
      }

      id = R.id.tv_title_add_accounts;
      TextView tvTitleAddAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddAccounts == null) {
        break missingId;
      }

      id = R.id.tv_title_edit_account_list;
      TextView tvTitleEditAccountList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEditAccountList == null) {
        break missingId;
      }

      id = R.id.tv_title_edit_balance;
      TextView tvTitleEditBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEditBalance == null) {
        break missingId;
      }

      id = R.id.tv_title_edit_visibility;
      TextView tvTitleEditVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEditVisibility == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // bind is handed a root that is not a LinearLayout, for example a view from another layout.
      return new NbfEditAccountListBottomSheetBinding((LinearLayout) rootView, clItemAddAccounts,
          clItemEditAccountList, clItemEditBalance, clItemEditVisibility, ivIconAddAccounts,
          ivIconEditAccountList, ivIconEditBalance, ivIconEditVisibility, tvDescriptionAddAccounts,
          tvDescriptionEditAccountList, tvDescriptionEditBalance, tvDescriptionEditVisibility,
          tvTitleAddAccounts, tvTitleEditAccountList, tvTitleEditBalance, tvTitleEditVisibility,
          vHandle);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into its full package:type/entry name, such as one ending in id/v_handle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringTable entry 9615 with the resource name appended by concat.
    throw new NullPointerException(StringTable.get(9615).concat(missingId));
  }
}
