/*
 * Inflates the receiver section of the transfer form and binds ten views: the receiver-name
 * autocomplete field, four TextInputEditText fields for amount, BIC, IBAN and reference, and five
 * TextInputLayout wrappers. It returns them with the root LinearLayout. Each inflate overload ends
 * in bind. bind looks up the views one by one in a fixed order, and the first one that cannot be
 * found ends the process with a NullPointerException naming that resource. No instance exists
 * unless all ten views were found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputSectionReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name field is an AutoCompleteTextView, while the other four inputs are TextInputEditText
   * fields.
   */
  @NonNull
  public final AutoCompleteTextView actvReceiverName;

  @NonNull
  public final TextInputEditText tieAmountInput;

  @NonNull
  public final TextInputEditText tieReceiverBic;

  @NonNull
  public final TextInputEditText tieReceiverIban;

  @NonNull
  public final TextInputEditText tieTransferReference;

  @NonNull
  public final TextInputLayout tilReceiverBic;

  @NonNull
  public final TextInputLayout tilReceiverIban;

  @NonNull
  public final TextInputLayout tilReceiverName;

  @NonNull
  public final TextInputLayout tilTransferAmount;

  @NonNull
  public final TextInputLayout tilTransferReference;

  private TransferInputSectionReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvReceiverName, @NonNull TextInputEditText tieAmountInput,
      @NonNull TextInputEditText tieReceiverBic, @NonNull TextInputEditText tieReceiverIban,
      @NonNull TextInputEditText tieTransferReference, @NonNull TextInputLayout tilReceiverBic,
      @NonNull TextInputLayout tilReceiverIban, @NonNull TextInputLayout tilReceiverName,
      @NonNull TextInputLayout tilTransferAmount, @NonNull TextInputLayout tilTransferReference) {
    this.rootView = rootView;
    this.actvReceiverName = actvReceiverName;
    this.tieAmountInput = tieAmountInput;
    this.tieReceiverBic = tieReceiverBic;
    this.tieReceiverIban = tieReceiverIban;
    this.tieTransferReference = tieTransferReference;
    this.tilReceiverBic = tilReceiverBic;
    this.tilReceiverIban = tilReceiverIban;
    this.tilReceiverName = tilReceiverName;
    this.tilTransferAmount = tilTransferAmount;
    this.tilTransferReference = tilTransferReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params, and the caller is
    // responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params to the inflater, while attaching waits for the
    // next step; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.transfer_input_section_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionReceiverBinding bind(@NonNull View rootView) {
    // id outlives the labelled block, so after any break it still holds the id that failed and can
    // be named in the exception.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: the autocomplete field first, then
      // the four edit fields, then the five layouts. For example, if both R.id.tie_receiver_bic
      // and R.id.til_receiver_iban are missing, the break happens at the BIC edit field, and only
      // that name appears in the message.
      id = R.id.actv_receiver_name;
      AutoCompleteTextView actvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (actvReceiverName == null) {
        break missingId;
      }

      id = R.id.tie_amount_input;
      TextInputEditText tieAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (tieAmountInput == null) {
        break missingId;
      }

      id = R.id.tie_receiver_bic;
      TextInputEditText tieReceiverBic = ViewBindings.findChildViewById(rootView, id);
      if (tieReceiverBic == null) {
        break missingId;
      }

      id = R.id.tie_receiver_iban;
      TextInputEditText tieReceiverIban = ViewBindings.findChildViewById(rootView, id);
      if (tieReceiverIban == null) {
        break missingId;
      }

      id = R.id.tie_transfer_reference;
      TextInputEditText tieTransferReference = ViewBindings.findChildViewById(rootView, id);
      if (tieTransferReference == null) {
        break missingId;
      }

      // The layout wrappers are checked only after all five input fields have been found.
      id = R.id.til_receiver_bic;
      TextInputLayout tilReceiverBic = ViewBindings.findChildViewById(rootView, id);
      if (tilReceiverBic == null) {
        break missingId;
      }

      id = R.id.til_receiver_iban;
      TextInputLayout tilReceiverIban = ViewBindings.findChildViewById(rootView, id);
      if (tilReceiverIban == null) {
        break missingId;
      }

      id = R.id.til_receiver_name;
      TextInputLayout tilReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tilReceiverName == null) {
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

      // The arguments follow the same order as the lookups and the constructor parameters; since
      // several share a type, swapping two would still compile but bind the wrong views. The root
      // must be a LinearLayout for the cast to succeed.
      return new TransferInputSectionReceiverBinding((LinearLayout) rootView, actvReceiverName,
          tieAmountInput, tieReceiverBic, tieReceiverIban, tieTransferReference, tilReceiverBic,
          tilReceiverIban, tilReceiverName, tilTransferAmount, tilTransferReference);
    }
    // The resource name of the failed id is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13558).concat(missingId));
  }
}
