/*
 * Wraps the gex_enter_pin_fragment layout by fetching four children by id in a fixed order and
 * exposing them as public fields alongside the root. Inflation and binding are separate steps, so
 * a view built elsewhere can be passed straight to bind. When any child is absent, bind throws
 * NullPointerException naming that resource instead of returning a holder with null fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexEnterPinFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: each view field is assigned once in the constructor and is non-null, since
   * bind fails before construction otherwise.
   */
  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final TextInputEditText tietPassportPin;

  @NonNull
  public final TextInputLayout tilEnterPin;

  @NonNull
  public final TextView tvEnterPinTitle;

  private GexEnterPinFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull TextInputEditText tietPassportPin,
      @NonNull TextInputLayout tilEnterPin, @NonNull TextView tvEnterPinTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tietPassportPin = tietPassportPin;
    this.tilEnterPin = tilEnterPin;
    this.tvEnterPinTitle = tvEnterPinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself; attaching
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.gex_enter_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexEnterPinFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break on the first null lookup. The code after the block runs only on
    // that path, because the block ends in a return.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several views are absent.
      id = R.id.tiet_passport_pin;
      TextInputEditText tietPassportPin = ViewBindings.findChildViewById(rootView, id);
      if (tietPassportPin == null) {
        break missingId;
      }

      id = R.id.til_enter_pin;
      TextInputLayout tilEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterPin == null) {
        break missingId;
      }

      id = R.id.tv_enter_pin_title;
      TextView tvEnterPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPinTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new GexEnterPinFragmentBinding((ConstraintLayout) rootView, btnContinue,
          tietPassportPin, tilEnterPin, tvEnterPinTitle);
    }
    // getResourceName turns the numeric id into its name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(19631).concat(missingId));
  }
}
