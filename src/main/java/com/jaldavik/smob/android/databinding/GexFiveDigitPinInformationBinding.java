/*
 * Binds the gex_five_digit_pin_information layout. Inflation produces the view tree, and bind then
 * resolves a button, an animation view and two text views by id. Callers get an immutable holder
 * whose public fields are guaranteed non-null, plus getRoot for the ConstraintLayout root. Any
 * child missing from the tree makes bind throw a NullPointerException with that child's resource
 * name, so a mismatched layout fails at bind time, not when a field is later used.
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

public final class GexFiveDigitPinInformationBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  /**
   * Must be declared in the layout as a LottieAnimationView, since the lookup result is assigned
   * to this type.
   */
  @NonNull
  public final LottieAnimationView lavFiveDigitPinInformation;

  @NonNull
  public final TextView tvFiveDigitPinInformationText;

  @NonNull
  public final TextView tvFiveDigitPinInformationTitle;

  /**
   * Private; instances come only from bind, with the arguments already checked for null.
   */
  private GexFiveDigitPinInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnContinue,
      @NonNull LottieAnimationView lavFiveDigitPinInformation,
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
  public static GexFiveDigitPinInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexFiveDigitPinInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is what gets passed to bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.gex_five_digit_pin_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexFiveDigitPinInformationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. The code below it is the only failure path, and
    // the value in id says which lookup failed.
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // If the continue button was found but this view was not, binding stops here and the
      // animation view's id is reported.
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

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new GexFiveDigitPinInformationBinding((ConstraintLayout) rootView, btnContinue,
          lavFiveDigitPinInformation, tvFiveDigitPinInformationText, tvFiveDigitPinInformationTitle);
    }
    // Converts the failing numeric id to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(10351).concat(missingId));
  }
}
