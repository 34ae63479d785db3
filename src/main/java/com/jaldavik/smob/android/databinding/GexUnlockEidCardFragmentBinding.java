/*
 * Holds typed references to the views of the gex_unlock_eid_card_fragment layout: one
 * PrimaryButton, one LottieAnimationView and two TextViews under a ConstraintLayout root. Callers
 * either call inflate, which inflates the layout and passes its root to bind, or call bind
 * directly on a view that is already inflated. bind looks up every child by ID and fails at once
 * if one is absent, so an instance only exists when all its fields are non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexUnlockEidCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final LottieAnimationView lavFiveDigitPinInformation;

  @NonNull
  public final TextView tvFiveDigitPinInformationText;

  @NonNull
  public final TextView tvFiveDigitPinInformationTitle;

  private GexUnlockEidCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue, @NonNull LottieAnimationView lavFiveDigitPinInformation,
      @NonNull TextView tvFiveDigitPinInformationText,
      @NonNull TextView tvFiveDigitPinInformationTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.lavFiveDigitPinInformation = lavFiveDigitPinInformation;
    this.tvFiveDigitPinInformationText = tvFiveDigitPinInformationText;
    this.tvFiveDigitPinInformationTitle = tvFiveDigitPinInformationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexUnlockEidCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexUnlockEidCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent resolve the root's layout params
    // without adding the view. The view is added on the next step only when requested, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gex_unlock_eid_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexUnlockEidCardFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if btn_continue
    // is found but lav_five_digit_pin_information is not, id still holds the animation's ID when
    // the block is left, so that name is reported and the two text views are never searched.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.lav_five_digit_pin_information;
      LottieAnimationView lavFiveDigitPinInformation = ViewBindings.findChildViewById(rootView, id);
      if (lavFiveDigitPinInformation == null) {
        break missingId;
      }

      id = R.id.tv_five_digit_pin_information_text;
      TextView tvFiveDigitPinInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveDigitPinInformationText == null) {
        break missingId;
      }

      id = R.id.tv_five_digit_pin_information_title;
      TextView tvFiveDigitPinInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveDigitPinInformationTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new GexUnlockEidCardFragmentBinding((ConstraintLayout) rootView, btnContinue,
          lavFiveDigitPinInformation, tvFiveDigitPinInformationText,
          tvFiveDigitPinInformationTitle);
    }
    // Reached only through a break. The failing ID is turned into its full resource name and
    // appended to a message prefix taken from StringTable, so a partial binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5010).concat(missingId));
  }
}
