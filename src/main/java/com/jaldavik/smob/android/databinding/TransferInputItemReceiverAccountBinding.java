/*
 * Gives typed access to the transfer_input_item_receiver_account layout: a PagingSpinner for
 * picking the target account and a TextView for its error. It also exposes the root LinearLayout a
 * second time as the spinner-container field. The inflate overloads route the tree through bind.
 * bind casts the root first, then resolves the two children in order, and throws an exception
 * naming the first child that is missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.PagingSpinner;

import app.strings.StringTable;

public final class TransferInputItemReceiverAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout transferReceiverAccountSpinnerContainer;

  @NonNull
  public final PagingSpinner transferTargetAccountChooseKto;

  @NonNull
  public final TextView transferTargetAccountError;

  private TransferInputItemReceiverAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transferReceiverAccountSpinnerContainer,
      @NonNull PagingSpinner transferTargetAccountChooseKto,
      @NonNull TextView transferTargetAccountError) {
    this.rootView = rootView;
    this.transferReceiverAccountSpinnerContainer = transferReceiverAccountSpinnerContainer;
    this.transferTargetAccountChooseKto = transferTargetAccountChooseKto;
    this.transferTargetAccountError = transferTargetAccountError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputItemReceiverAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputItemReceiverAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, which it also uses as the
    // container. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_item_receiver_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputItemReceiverAccountBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // The container is the root itself, cast before any id is assigned. A root that is not a
      // LinearLayout throws ClassCastException here, before either lookup runs. Because
      // findChildViewById searches only below rootView, the root could not be found by that lookup
      // anyway.
      LinearLayout transferReceiverAccountSpinnerContainer = (LinearLayout) rootView;

      id = R.id.transferTargetAccountChooseKto;
      PagingSpinner transferTargetAccountChooseKto = ViewBindings.findChildViewById(rootView, id);
      if (transferTargetAccountChooseKto == null) {
        break missingId;
      }

      // Checked only after the spinner was found; if both children are missing, the error names
      // transferTargetAccountChooseKto.
      id = R.id.transferTargetAccountError;
      TextView transferTargetAccountError = ViewBindings.findChildViewById(rootView, id);
      if (transferTargetAccountError == null) {
        break missingId;
      }

      // rootView is passed as both the root and the container, so both fields refer to the same
      // view.
      return new TransferInputItemReceiverAccountBinding((LinearLayout) rootView,
          transferReceiverAccountSpinnerContainer, transferTargetAccountChooseKto,
          transferTargetAccountError);
    }
    // Every break follows an assignment to id, so id is always set here and names the lookup that
    // failed. Its resource name is appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_11716 = StringTable.get(11716);
    throw new NullPointerException(StringTable_11716.concat(missingId));
  }
}
