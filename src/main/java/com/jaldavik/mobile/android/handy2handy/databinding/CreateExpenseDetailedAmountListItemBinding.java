/*
 * Gives typed access to the views of one create_expense_detailed_amount_list_item row: the amount
 * labels, the editable and read-only inputs with their container, a guideline, the contact icon
 * group and its placeholder views, and a nested RoundedImageBinding. inflate turns the layout into
 * a view tree, optionally adds it to a parent, and always hands the root to bind. bind checks nine
 * ids in a fixed order and stops at the first one not found, then reports that id's resource name
 * in a NullPointerException. A returned instance therefore has every field set and points at views
 * in the bound tree.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class CreateExpenseDetailedAmountListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountEuro;

  /**
   * The container found by id contact_icon_group. The placeholder and rounded-image views below
   * are looked up from the row root, not through this container.
   */
  @NonNull
  public final FrameLayout contactIconGroup;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView h2hContactListItemPlaceholderChar;

  @NonNull
  public final View h2hContactListItemPlaceholderColor;

  /**
   * Built by RoundedImageBinding.bind from the child with id h2h_rounded_image_layer, so its inner
   * views are reached through it.
   */
  @NonNull
  public final RoundedImageBinding h2hRoundedImageLayer;

  /**
   * Editable amount field. inputReadOnly is a separate TextView found under its own id, and both
   * exist together in every bound instance.
   */
  @NonNull
  public final EditText input;

  /**
   * Found by id input_container, so its type must be RelativeLayout for the generic lookup to
   * assign it.
   */
  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final TextView inputReadOnly;

  @NonNull
  public final TextView username;

  private CreateExpenseDetailedAmountListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountEuro, @NonNull FrameLayout contactIconGroup,
      @NonNull Guideline guideline, @NonNull TextView h2hContactListItemPlaceholderChar,
      @NonNull View h2hContactListItemPlaceholderColor,
      @NonNull RoundedImageBinding h2hRoundedImageLayer, @NonNull EditText input,
      @NonNull RelativeLayout inputContainer, @NonNull TextView inputReadOnly,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.amountEuro = amountEuro;
    this.contactIconGroup = contactIconGroup;
    this.guideline = guideline;
    this.h2hContactListItemPlaceholderChar = h2hContactListItemPlaceholderChar;
    this.h2hContactListItemPlaceholderColor = h2hContactListItemPlaceholderColor;
    this.h2hRoundedImageLayer = h2hRoundedImageLayer;
    this.input = input;
    this.inputContainer = inputContainer;
    this.inputReadOnly = inputReadOnly;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateExpenseDetailedAmountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, which leaves the root without
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateExpenseDetailedAmountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create LayoutParams. Attaching is done by the separate addView so
    // that bind receives the row root.
    View root = inflater.inflate(R.layout.create_expense_detailed_amount_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateExpenseDetailedAmountListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups run in the order the fields are declared. For example, a row that has amount_euro,
    // contact_icon_group and guideline but no h2h_contact_list_item_placeholder_char breaks with
    // id set to that fourth id, and the later views are never searched.
    missingId: {
      id = R.id.amount_euro;
      TextView amountEuro = ViewBindings.findChildViewById(rootView, id);
      if (amountEuro == null) {
        break missingId;
      }

      id = R.id.contact_icon_group;
      FrameLayout contactIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactIconGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a View subclass with an id, so it is found the same way as the visible
      // children.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.h2h_contact_list_item_placeholder_char;
      TextView h2hContactListItemPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.h2h_contact_list_item_placeholder_color;
      View h2hContactListItemPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderColor == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image_layer;
      View h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageLayer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the input views are
      // checked, so any error from RoundedImageBinding.bind comes before a missing input is
      // reported.
      RoundedImageBinding binding_h2hRoundedImageLayer = RoundedImageBinding.bind(h2hRoundedImageLayer);

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The id is named inputReadOnly in camel case, unlike the other snake_case ids, so its R
      // constant keeps that form.
      id = R.id.inputReadOnly;
      TextView inputReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (inputReadOnly == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the row root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new CreateExpenseDetailedAmountListItemBinding((ConstraintLayout) rootView, amountEuro,
          contactIconGroup, guideline, h2hContactListItemPlaceholderChar,
          h2hContactListItemPlaceholderColor, binding_h2hRoundedImageLayer, input, inputContainer,
          inputReadOnly, username);
    }
    // id is the one whose lookup returned null, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The StringTable message comes before the resource name, so the exception text ends with the
    // name of the missing view.
    throw new NullPointerException(StringTable.get(1947).concat(missingId));
  }
}
