/*
 * Wraps the views of R.layout.transfer_picker_layout. inflate builds the tree and passes its root
 * to bind, which finds the spinner, the edit icon and the hint text by id. The root fills both
 * rootView and mcvPickerCard, so the layout's top view must be a MaterialCardView. A missing view
 * ends binding with a NullPointerException carrying the first absent resource's name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatSpinner acsPickerSpinner;

  @NonNull
  public final ImageView ivPickerEdit;

  @NonNull
  public final MaterialCardView mcvPickerCard;

  @NonNull
  public final TextView tvPickerHint;

  private TransferPickerLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatSpinner acsPickerSpinner, @NonNull ImageView ivPickerEdit,
      @NonNull MaterialCardView mcvPickerCard, @NonNull TextView tvPickerHint) {
    this.rootView = rootView;
    this.acsPickerSpinner = acsPickerSpinner;
    this.ivPickerEdit = ivPickerEdit;
    this.mcvPickerCard = mcvPickerCard;
    this.tvPickerHint = tvPickerHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container,
    // and getRoot returns a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPickerLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.acs_picker_spinner;
      AppCompatSpinner acsPickerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (acsPickerSpinner == null) {
        break missingId;
      }

      id = R.id.iv_picker_edit;
      ImageView ivPickerEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerEdit == null) {
        break missingId;
      }

      // The card is not searched for because it is the root itself. It is cast here, before the
      // hint lookup, so a root of another type throws ClassCastException even when the hint is
      // missing.
      MaterialCardView mcvPickerCard = (MaterialCardView) rootView;

      id = R.id.tv_picker_hint;
      TextView tvPickerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerHint == null) {
        break missingId;
      }

      return new TransferPickerLayoutBinding((MaterialCardView) rootView, acsPickerSpinner,
          ivPickerEdit, mcvPickerCard, tvPickerHint);
    }
    // id holds the last id assigned before the break, so a missing iv_picker_edit after a found
    // spinner reports iv_picker_edit's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1379).concat(missingId));
  }
}
