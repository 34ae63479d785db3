/*
 * Inflates the reference-transfer receiver section and binds four views: the amount and reference
 * edit fields and the two TextInputLayouts that wrap them. It returns them with the root
 * LinearLayout. It uses the same four ids as the fuller receiver binding, but it has no name, IBAN
 * or BIC views. bind checks each view in turn and stops at the first id that is not found,
 * throwing a NullPointerException that names it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputSectionReceiverReferenzueberweisungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText tieAmountInput;

  @NonNull
  public final TextInputEditText tieTransferReference;

  @NonNull
  public final TextInputLayout tilTransferAmount;

  @NonNull
  public final TextInputLayout tilTransferReference;

  private TransferInputSectionReceiverReferenzueberweisungBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText tieAmountInput, @NonNull TextInputEditText tieTransferReference,
      @NonNull TextInputLayout tilTransferAmount, @NonNull TextInputLayout tilTransferReference) {
    this.rootView = rootView;
    this.tieAmountInput = tieAmountInput;
    this.tieTransferReference = tieTransferReference;
    this.tilTransferAmount = tilTransferAmount;
    this.tilTransferReference = tilTransferReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionReceiverReferenzueberweisungBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the root and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionReceiverReferenzueberweisungBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at inflation time; attaching follows below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_section_receiver_referenzueberweisung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionReceiverReferenzueberweisungBinding bind(
      @NonNull View rootView) {
    // id survives the labelled block, so after a break it still holds the failing id.
    int id;
    missingId: {
      // The lookups run in the order amount edit, reference edit, amount layout, reference layout.
      // If the reference edit and the amount layout are both missing, id is left at
      // R.id.tie_transfer_reference, and only that one is reported.
      id = R.id.tie_amount_input;
      TextInputEditText tieAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (tieAmountInput == null) {
        break missingId;
      }

      id = R.id.tie_transfer_reference;
      TextInputEditText tieTransferReference = ViewBindings.findChildViewById(rootView, id);
      if (tieTransferReference == null) {
        break missingId;
      }

      id = R.id.til_transfer_amount;
      TextInputLayout tilTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilTransferAmount == null) {
        break missingId;
      }

      id = R.id.til_transfer_reference;
      TextInputLayout tilTransferReference = ViewBindings.findChildViewById(rootView, id);
      if (tilTransferReference == null) {
        break missingId;
      }

      // Built only when all four views exist; the constructor takes two TextInputEditText and two
      // TextInputLayout arguments, so their order must match the parameters. The root must be a
      // LinearLayout or the cast throws.
      return new TransferInputSectionReceiverReferenzueberweisungBinding((LinearLayout) rootView,
          tieAmountInput, tieTransferReference, tilTransferAmount, tilTransferReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the StringTable text with the full resource name of the missing id.
    throw new NullPointerException(StringTable.get(561).concat(missingId));
  }
}
