/*
 * Inflates or binds R.layout.nbf_unlock_pin_fragment and exposes its LinearLayout root plus five
 * descendants: a PrimaryButton, a TertiaryButton, two NbfTextInputField instances and a TextView.
 * bind resolves each by id in a fixed sequence and builds the binding only after all are found;
 * otherwise it throws with the first missing id's name. Both inflate overloads hand their inflated
 * tree to bind, and the binding holds references only.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class NbfUnlockPinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPinNext;

  @NonNull
  public final TertiaryButton btnPinUnlockDescriptionTitle;

  @NonNull
  public final NbfTextInputField tifPin;

  @NonNull
  public final NbfTextInputField tifPinConfirmation;

  @NonNull
  public final TextView tvPinSubtitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private NbfUnlockPinFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPinNext, @NonNull TertiaryButton btnPinUnlockDescriptionTitle,
      @NonNull NbfTextInputField tifPin, @NonNull NbfTextInputField tifPinConfirmation,
      @NonNull TextView tvPinSubtitle) {
    this.rootView = rootView;
    this.btnPinNext = btnPinNext;
    this.btnPinUnlockDescriptionTitle = btnPinUnlockDescriptionTitle;
    this.tifPin = tifPin;
    this.tifPinConfirmation = tifPinConfirmation;
    this.tvPinSubtitle = tvPinSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfUnlockPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfUnlockPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root; a parent, if given, supplies layout
    // params only.
    View root = inflater.inflate(R.layout.nbf_unlock_pin_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfUnlockPinFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_pin_next;
      PrimaryButton btnPinNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPinNext == null) {
        break missingId;
      }

      id = R.id.btn_pin_unlock_description_title;
      TertiaryButton btnPinUnlockDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnPinUnlockDescriptionTitle == null) {
        break missingId;
      }

      // tifPin and tifPinConfirmation share a type, so only the ids tif_pin and
      // tif_pin_confirmation decide which field gets which view. Swapping the ids here would swap
      // the fields without any error.
      id = R.id.tif_pin;
      NbfTextInputField tifPin = ViewBindings.findChildViewById(rootView, id);
      if (tifPin == null) {
        break missingId;
      }

      id = R.id.tif_pin_confirmation;
      NbfTextInputField tifPinConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tifPinConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_pin_subtitle;
      TextView tvPinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinSubtitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all five lookups, so a root of another type throws
      // ClassCastException even though every child was found.
      return new NbfUnlockPinFragmentBinding((LinearLayout) rootView, btnPinNext,
          btnPinUnlockDescriptionTitle, tifPin, tifPinConfirmation, tvPinSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing id's resource name to the string table entry at this index.
    throw new NullPointerException(StringTable.get(7521).concat(missingId));
  }
}
