/*
 * Binds the views of one expense overview row, laid out by R.layout.item_expense_overview, to
 * typed final fields. inflate builds the layout and delegates to bind, which can also be called
 * directly on a matching view. bind checks the required children one by one. It returns a complete
 * binding or throws a NullPointerException carrying the resource name of the first missing view.
 * groupContainer is the root view itself rather than a child found by id.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import app.strings.StringTable;

public final class ItemExpenseOverviewBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it and groupContainer refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout groupContainer;

  @NonNull
  public final TextView h2hContactChar;

  @NonNull
  public final CircleColorView h2hContactColor;

  @NonNull
  public final CircleImageView h2hContactImage;

  @NonNull
  public final TextView h2hExpenseAmount;

  @NonNull
  public final TextView h2hExpenseContactName;

  @NonNull
  public final TextView h2hExpenseDescription;

  @NonNull
  public final ImageView h2hExpenseInfoIcon;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private ItemExpenseOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupContainer, @NonNull TextView h2hContactChar,
      @NonNull CircleColorView h2hContactColor, @NonNull CircleImageView h2hContactImage,
      @NonNull TextView h2hExpenseAmount, @NonNull TextView h2hExpenseContactName,
      @NonNull TextView h2hExpenseDescription, @NonNull ImageView h2hExpenseInfoIcon) {
    this.rootView = rootView;
    this.groupContainer = groupContainer;
    this.h2hContactChar = h2hContactChar;
    this.h2hContactColor = h2hContactColor;
    this.h2hContactImage = h2hContactImage;
    this.h2hExpenseAmount = h2hExpenseAmount;
    this.h2hExpenseContactName = h2hExpenseContactName;
    this.h2hExpenseDescription = h2hExpenseDescription;
    this.h2hExpenseInfoIcon = h2hExpenseInfoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only shapes layout parameters;
    // attaching happens explicitly below, before bind.
    View root = inflater.inflate(R.layout.item_expense_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseOverviewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // The id of each view is recorded before its lookup, so after a break id names the first
    // missing view in this order.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when child views are also missing.
      RelativeLayout groupContainer = (RelativeLayout) rootView;

      id = R.id.h2h_contact_char;
      TextView h2hContactChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactChar == null) {
        break missingId;
      }

      id = R.id.h2h_contact_color;
      CircleColorView h2hContactColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactColor == null) {
        break missingId;
      }

      id = R.id.h2h_contact_image;
      CircleImageView h2hContactImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactImage == null) {
        break missingId;
      }

      id = R.id.h2h_expense_amount;
      TextView h2hExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (h2hExpenseAmount == null) {
        break missingId;
      }

      id = R.id.h2h_expense_contact_name;
      TextView h2hExpenseContactName = ViewBindings.findChildViewById(rootView, id);
      if (h2hExpenseContactName == null) {
        break missingId;
      }

      id = R.id.h2h_expense_description;
      TextView h2hExpenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (h2hExpenseDescription == null) {
        break missingId;
      }

      id = R.id.h2h_expense_info_icon;
      ImageView h2hExpenseInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hExpenseInfoIcon == null) {
        break missingId;
      }

      return new ItemExpenseOverviewBinding((RelativeLayout) rootView, groupContainer,
          h2hContactChar, h2hContactColor, h2hContactImage, h2hExpenseAmount,
          h2hExpenseContactName, h2hExpenseDescription, h2hExpenseInfoIcon);
    }
    // Only reached after a break; the failing id's resource name is appended to the prefix from
    // StringTable entry 15768.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15768).concat(missingId));
  }
}
