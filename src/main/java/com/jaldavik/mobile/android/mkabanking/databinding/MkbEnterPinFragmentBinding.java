/*
 * Gives typed access to the views of the PIN-entry layout: cancel and OK buttons, a save-PIN
 * switch, a Material text input with its edit text, and a headline. Both inflate overloads inflate
 * the layout and pass its root to bind, which finds all six children before building the instance,
 * so every public field is non-null afterwards. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbEnterPinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final PrimaryButton btnOk;

  @NonNull
  public final SwitchCompat sSavePin;

  @NonNull
  public final TextInputEditText tietPin;

  @NonNull
  public final TextInputLayout tilPin;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private MkbEnterPinFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButton btnCancel, @NonNull PrimaryButton btnOk,
      @NonNull SwitchCompat sSavePin, @NonNull TextInputEditText tietPin,
      @NonNull TextInputLayout tilPin, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.sSavePin = sSavePin;
    this.tietPin = tietPin;
    this.tilPin = tilPin;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root rather than parent; the manual
    // addView keeps bind receiving that root and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mkb_enter_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbEnterPinFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the return with id still set to the view that
    // was missing.
    missingId: {
      id = R.id.btn_cancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      PrimaryButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.s_save_pin;
      SwitchCompat sSavePin = ViewBindings.findChildViewById(rootView, id);
      if (sSavePin == null) {
        break missingId;
      }

      id = R.id.tiet_pin;
      // The edit text and its TextInputLayout are looked up separately by their own ids; each
      // lookup searches the whole subtree, so how deeply they are nested does not matter.
      TextInputEditText tietPin = ViewBindings.findChildViewById(rootView, id);
      if (tietPin == null) {
        break missingId;
      }

      id = R.id.til_pin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MkbEnterPinFragmentBinding((LinearLayout) rootView, btnCancel, btnOk, sSavePin,
          tietPin, tilPin, tvHeadline);
    }
    // Only reached via break: the missing id's resource name is appended to a StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11547).concat(missingId));
  }
}
