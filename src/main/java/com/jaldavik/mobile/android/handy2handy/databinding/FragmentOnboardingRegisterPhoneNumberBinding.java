/*
 * Connects the phone-number onboarding layout to typed references for a bottom frame, an error
 * text, an info text, a scroll container and a phone input pair, with a RelativeLayout as the
 * root. Either inflate method ends in bind, which searches six ids in a fixed order. It either
 * passes every found view to the private constructor or throws naming the first missing id. The
 * instance keeps only final references.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentOnboardingRegisterPhoneNumberBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot returns that type. bind's cast requires the layout's
   * outermost element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  /**
   * The validation error text is bound as its own TextView, apart from the TextInputLayout.
   * Binding them does not link them, so any connection between the two is up to callers.
   */
  @NonNull
  public final TextView h2hPhoneNumberValidationError;

  @NonNull
  public final TextView phoneNumberInfo;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Both the edit text and the TextInputLayout are required under their own ids. bind checks the
   * edit text first, so if both are missing the message names tie_h2h_phone_number_input_field.
   */
  @NonNull
  public final TextInputEditText tieH2hPhoneNumberInputField;

  @NonNull
  public final TextInputLayout tilH2hPhoneNumberInputField;

  private FragmentOnboardingRegisterPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBar, @NonNull TextView h2hPhoneNumberValidationError,
      @NonNull TextView phoneNumberInfo, @NonNull ScrollView svContainer,
      @NonNull TextInputEditText tieH2hPhoneNumberInputField,
      @NonNull TextInputLayout tilH2hPhoneNumberInputField) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.h2hPhoneNumberValidationError = h2hPhoneNumberValidationError;
    this.phoneNumberInfo = phoneNumberInfo;
    this.svContainer = svContainer;
    this.tieH2hPhoneNumberInputField = tieH2hPhoneNumberInputField;
    this.tilH2hPhoneNumberInputField = tilH2hPhoneNumberInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive the root's layout parameters. Attaching
    // happens in the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_register_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterPhoneNumberBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.h2h_phone_number_validation_error;
      TextView h2hPhoneNumberValidationError = ViewBindings.findChildViewById(rootView, id);
      if (h2hPhoneNumberValidationError == null) {
        break missingId;
      }

      id = R.id.phone_number_info;
      TextView phoneNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInfo == null) {
        break missingId;
      }

      // The account-choice binding also searches for sv_container. The search is confined to
      // rootView's descendants, so each binding finds the view inside its own inflated tree.
      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tie_h2h_phone_number_input_field;
      TextInputEditText tieH2hPhoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hPhoneNumberInputField == null) {
        break missingId;
      }

      id = R.id.til_h2h_phone_number_input_field;
      TextInputLayout tilH2hPhoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (tilH2hPhoneNumberInputField == null) {
        break missingId;
      }

      return new FragmentOnboardingRegisterPhoneNumberBinding((RelativeLayout) rootView, bottomBar,
          h2hPhoneNumberValidationError, phoneNumberInfo, svContainer, tieH2hPhoneNumberInputField,
          tilH2hPhoneNumberInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x1895).concat(missingId));
  }
}
