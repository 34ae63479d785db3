/*
 * Binds the views of the SMS-code verification onboarding layout to typed fields for the screen
 * that uses them. inflate inflates the layout resource and passes its root to bind; bind alone
 * serves a root that was already inflated. bind finds twelve required children by id, one after
 * another, and builds the holder only if every lookup succeeds. Otherwise it throws with the name
 * of the first missing id. The root is kept private and reached through getRoot as a
 * RelativeLayout.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentOnboardingVerifySmsCodeBinding implements ViewBinding {
  /**
   * Layout root, which bind casts to RelativeLayout. Unlike the child fields, it is reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final LinearLayout h2hConfirmInvalidationArea;

  @NonNull
  public final ScrollView h2hOnbaordingScrollview;

  @NonNull
  public final TextView h2hSmsCodeInfotext;

  @NonNull
  public final LinearLayout h2hSmsCodeInputArea;

  @NonNull
  public final TextView h2hSmsCodeMobileNumber;

  @NonNull
  public final TextView h2hSmsCodePhonenumber;

  @NonNull
  public final LinearLayout h2hSmsCodeValidationErrorInfo;

  @NonNull
  public final TextView h2hSmsNotDelivered;

  @NonNull
  public final TextView h2hSmsNotDeliveredLabel;

  /**
   * The input field types come from the Material library. bind looks each one up separately, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final TextInputEditText tieH2hSmsCodeInputField;

  @NonNull
  public final TextInputLayout tilH2hSmsCodeInputField;

  /**
   * Private so that instances are built only by bind, after each of the twelve children has been
   * found non-null.
   */
  private FragmentOnboardingVerifySmsCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBar, @NonNull LinearLayout h2hConfirmInvalidationArea,
      @NonNull ScrollView h2hOnbaordingScrollview, @NonNull TextView h2hSmsCodeInfotext,
      @NonNull LinearLayout h2hSmsCodeInputArea, @NonNull TextView h2hSmsCodeMobileNumber,
      @NonNull TextView h2hSmsCodePhonenumber, @NonNull LinearLayout h2hSmsCodeValidationErrorInfo,
      @NonNull TextView h2hSmsNotDelivered, @NonNull TextView h2hSmsNotDeliveredLabel,
      @NonNull TextInputEditText tieH2hSmsCodeInputField,
      @NonNull TextInputLayout tilH2hSmsCodeInputField) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.h2hConfirmInvalidationArea = h2hConfirmInvalidationArea;
    this.h2hOnbaordingScrollview = h2hOnbaordingScrollview;
    this.h2hSmsCodeInfotext = h2hSmsCodeInfotext;
    this.h2hSmsCodeInputArea = h2hSmsCodeInputArea;
    this.h2hSmsCodeMobileNumber = h2hSmsCodeMobileNumber;
    this.h2hSmsCodePhonenumber = h2hSmsCodePhonenumber;
    this.h2hSmsCodeValidationErrorInfo = h2hSmsCodeValidationErrorInfo;
    this.h2hSmsNotDelivered = h2hSmsNotDelivered;
    this.h2hSmsNotDeliveredLabel = h2hSmsNotDeliveredLabel;
    this.tieH2hSmsCodeInputField = tieH2hSmsCodeInputField;
    this.tilH2hSmsCodeInputField = tilH2hSmsCodeInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so LayoutInflater returns the layout root itself; inflating with
    // true would return the parent, which bind cannot use. The parent, when given, still sets the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_verify_sms_code, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here instead of
    // later in the fragment.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVerifySmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it always names the view that was not found. For example, if
    // tie_h2h_sms_code_input_field is missing, ten lookups succeed, the eleventh breaks, and the
    // last lookup is never attempted.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.h2h_confirm_invalidation_area;
      LinearLayout h2hConfirmInvalidationArea = ViewBindings.findChildViewById(rootView, id);
      if (h2hConfirmInvalidationArea == null) {
        break missingId;
      }

      // The id name is used exactly as declared in the layout resource; renaming it there requires
      // renaming it here as well.
      id = R.id.h2h_onbaording_scrollview;
      ScrollView h2hOnbaordingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (h2hOnbaordingScrollview == null) {
        break missingId;
      }

      id = R.id.h2h_sms_code_infotext;
      TextView h2hSmsCodeInfotext = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsCodeInfotext == null) {
        break missingId;
      }

      id = R.id.h2h_sms_code_input_area;
      LinearLayout h2hSmsCodeInputArea = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsCodeInputArea == null) {
        break missingId;
      }

      id = R.id.h2h_sms_code_mobile_number;
      TextView h2hSmsCodeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsCodeMobileNumber == null) {
        break missingId;
      }

      id = R.id.h2h_sms_code_phonenumber;
      TextView h2hSmsCodePhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsCodePhonenumber == null) {
        break missingId;
      }

      id = R.id.h2h_sms_code_validation_error_info;
      LinearLayout h2hSmsCodeValidationErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsCodeValidationErrorInfo == null) {
        break missingId;
      }

      id = R.id.h2h_sms_not_delivered;
      TextView h2hSmsNotDelivered = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsNotDelivered == null) {
        break missingId;
      }

      id = R.id.h2h_sms_not_delivered_label;
      TextView h2hSmsNotDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (h2hSmsNotDeliveredLabel == null) {
        break missingId;
      }

      id = R.id.tie_h2h_sms_code_input_field;
      TextInputEditText tieH2hSmsCodeInputField = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hSmsCodeInputField == null) {
        break missingId;
      }

      id = R.id.til_h2h_sms_code_input_field;
      TextInputLayout tilH2hSmsCodeInputField = ViewBindings.findChildViewById(rootView, id);
      if (tilH2hSmsCodeInputField == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root is another view type, even
      // when every child was found.
      return new FragmentOnboardingVerifySmsCodeBinding((RelativeLayout) rootView, bottomBar,
          h2hConfirmInvalidationArea, h2hOnbaordingScrollview, h2hSmsCodeInfotext,
          h2hSmsCodeInputArea, h2hSmsCodeMobileNumber, h2hSmsCodePhonenumber,
          h2hSmsCodeValidationErrorInfo, h2hSmsNotDelivered, h2hSmsNotDeliveredLabel,
          tieH2hSmsCodeInputField, tilH2hSmsCodeInputField);
    }
    // Only reachable through a break. getResourceName yields the full package:type/entry resource
    // name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the StringTable entry followed by the resource name. Being unchecked,
    // it propagates out of inflate or bind to the caller.
    throw new NullPointerException(StringTable.get(13828).concat(missingId));
  }
}
