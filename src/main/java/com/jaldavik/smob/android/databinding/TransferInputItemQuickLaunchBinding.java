/*
 * Gives typed access to the transfer_input_item_quick_launch layout: a root LinearLayout holding
 * three TextIconButtons, for photo transfer, QR transfer and choosing a template. Both inflate
 * overloads end in bind. bind resolves the three buttons in field order and returns the holder
 * only when all are present. Otherwise it throws an exception naming the first button it did not
 * find.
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

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.view.TextIconButton;

import app.strings.StringTable;

public final class TransferInputItemQuickLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIconButton buttonPhotoTransfer;

  @NonNull
  public final TextIconButton buttonQrTransfer;

  @NonNull
  public final TextIconButton buttonVorlageAuswaehlen;

  private TransferInputItemQuickLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull TextIconButton buttonPhotoTransfer, @NonNull TextIconButton buttonQrTransfer,
      @NonNull TextIconButton buttonVorlageAuswaehlen) {
    this.rootView = rootView;
    this.buttonPhotoTransfer = buttonPhotoTransfer;
    this.buttonQrTransfer = buttonQrTransfer;
    this.buttonVorlageAuswaehlen = buttonVorlageAuswaehlen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputItemQuickLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no LayoutParams from a container until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputItemQuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. The addView call
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_item_quick_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputItemQuickLaunchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // Buttons are checked photo, then QR, then template. If several are missing, only the
      // earliest in this order is reported.
      id = R.id.button_photo_transfer;
      TextIconButton buttonPhotoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoTransfer == null) {
        break missingId;
      }

      id = R.id.button_qr_transfer;
      TextIconButton buttonQrTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonQrTransfer == null) {
        break missingId;
      }

      // Reached only once the photo and QR buttons exist, so this id appears in the error only
      // when it is the sole missing button or the first missing one.
      id = R.id.button_vorlage_auswaehlen;
      TextIconButton buttonVorlageAuswaehlen = ViewBindings.findChildViewById(rootView, id);
      if (buttonVorlageAuswaehlen == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all three
      // buttons were found.
      return new TransferInputItemQuickLaunchBinding((LinearLayout) rootView, buttonPhotoTransfer,
          buttonQrTransfer, buttonVorlageAuswaehlen);
    }
    // The failed id's resource name is appended to the StringTable text to form the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_7659 = StringTable.get(7659);
    throw new NullPointerException(StringTable_7659.concat(missingId));
  }
}
