/*
 * Binds the manage_access_data_list_item layout, a ConstraintLayout row with two image views and
 * three text views for account iban, name and owner. The inflate overloads inflate the layout and
 * pass the root to bind, which finds the five children by id in a fixed order. The first lookup
 * that returns null ends the search and produces a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ManageAccessDataListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five child fields are found by id under the root; none is cast from the root itself.
   */
  @NonNull
  public final ImageView ivArrowManageAccessData;

  @NonNull
  public final ImageView ivGiroIcon;

  @NonNull
  public final TextView tvManageAccountIban;

  @NonNull
  public final TextView tvManageAccountName;

  @NonNull
  public final TextView tvManageAccountOwner;

  private ManageAccessDataListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowManageAccessData, @NonNull ImageView ivGiroIcon,
      @NonNull TextView tvManageAccountIban, @NonNull TextView tvManageAccountName,
      @NonNull TextView tvManageAccountOwner) {
    this.rootView = rootView;
    this.ivArrowManageAccessData = ivArrowManageAccessData;
    this.ivGiroIcon = ivGiroIcon;
    this.tvManageAccountIban = tvManageAccountIban;
    this.tvManageAccountName = tvManageAccountName;
    this.tvManageAccountOwner = tvManageAccountOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccessDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation. Attaching is a separate step and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ManageAccessDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_access_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccessDataListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is arrow image, second image, then iban, name and owner text. Each break leaves id
    // on the id that failed.
    missingId: {
      id = R.id.iv_arrow_manage_access_data;
      ImageView ivArrowManageAccessData = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowManageAccessData == null) {
        break missingId;
      }

      id = R.id.iv_giro_icon;
      ImageView ivGiroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiroIcon == null) {
        break missingId;
      }

      id = R.id.tv_manage_account_iban;
      TextView tvManageAccountIban = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAccountIban == null) {
        break missingId;
      }

      id = R.id.tv_manage_account_name;
      TextView tvManageAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAccountName == null) {
        break missingId;
      }

      id = R.id.tv_manage_account_owner;
      TextView tvManageAccountOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAccountOwner == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ManageAccessDataListItemBinding((ConstraintLayout) rootView,
          ivArrowManageAccessData, ivGiroIcon, tvManageAccountIban, tvManageAccountName,
          tvManageAccountOwner);
    }
    // For example, a row layout lacking tv_manage_account_owner passes the first four lookups and
    // breaks at the fifth. The message then ends with that view's full resource name after the
    // string-table prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9443).concat(missingId));
  }
}
