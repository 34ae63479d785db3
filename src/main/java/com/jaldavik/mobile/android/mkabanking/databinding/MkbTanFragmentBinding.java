/*
 * Binds the TAN entry screen, a ScrollView root holding send and return buttons, an
 * ExpandableView, a Lottie animation, the TAN input field with its layout, two info texts and
 * eight included rows. bind resolves the direct children first, then each included row. For every
 * included row it finds the row's root view by id and wraps it with that row's own binding class,
 * MkbTanFragmentDetailEntryBinding or MkbTanFragmentEntryBinding. A missing id ends the block and
 * throws a NullPointerException that names it.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.mkabanking.presentation.common.ExpandableView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class MkbTanFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnSend;

  @NonNull
  public final TertiaryButton btnTanReturnToOpticalMethod;

  @NonNull
  public final ExpandableView evAssignmentData;

  @NonNull
  public final LottieAnimationView lavAnimation;

  /**
   * The editable TAN field; tilTan is the surrounding TextInputLayout, and the two are bound
   * separately.
   */
  @NonNull
  public final TextInputEditText tietTan;

  @NonNull
  public final TextInputLayout tilTan;

  @NonNull
  public final TextView tvScaInfo;

  @NonNull
  public final TextView tvTanInfo;

  /**
   * Held as a nested binding rather than a View, so callers reach the row's inner views through
   * its own fields.
   */
  @NonNull
  public final MkbTanFragmentDetailEntryBinding vAmount;

  @NonNull
  public final MkbTanFragmentDetailEntryBinding vBeneficiaryIban;

  @NonNull
  public final MkbTanFragmentDetailEntryBinding vBeneficiaryName;

  @NonNull
  public final MkbTanFragmentDetailEntryBinding vSenderIban;

  /**
   * Uses the plain entry binding, unlike the amount, IBAN and name rows, which use the detail
   * entry binding.
   */
  @NonNull
  public final MkbTanFragmentEntryBinding vTanMedia;

  @NonNull
  public final MkbTanFragmentEntryBinding vTanMethod;

  @NonNull
  public final MkbTanFragmentDetailEntryBinding vUserName;

  @NonNull
  public final MkbTanFragmentEntryBinding vWarningMessage;

  /**
   * Private, so only bind creates instances, always with every direct child and nested binding
   * already resolved.
   */
  private MkbTanFragmentBinding(@NonNull ScrollView rootView, @NonNull PrimaryButton btnSend,
      @NonNull TertiaryButton btnTanReturnToOpticalMethod, @NonNull ExpandableView evAssignmentData,
      @NonNull LottieAnimationView lavAnimation, @NonNull TextInputEditText tietTan,
      @NonNull TextInputLayout tilTan, @NonNull TextView tvScaInfo, @NonNull TextView tvTanInfo,
      @NonNull MkbTanFragmentDetailEntryBinding vAmount,
      @NonNull MkbTanFragmentDetailEntryBinding vBeneficiaryIban,
      @NonNull MkbTanFragmentDetailEntryBinding vBeneficiaryName,
      @NonNull MkbTanFragmentDetailEntryBinding vSenderIban,
      @NonNull MkbTanFragmentEntryBinding vTanMedia, @NonNull MkbTanFragmentEntryBinding vTanMethod,
      @NonNull MkbTanFragmentDetailEntryBinding vUserName,
      @NonNull MkbTanFragmentEntryBinding vWarningMessage) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnTanReturnToOpticalMethod = btnTanReturnToOpticalMethod;
    this.evAssignmentData = evAssignmentData;
    this.lavAnimation = lavAnimation;
    this.tietTan = tietTan;
    this.tilTan = tilTan;
    this.tvScaInfo = tvScaInfo;
    this.tvTanInfo = tvTanInfo;
    this.vAmount = vAmount;
    this.vBeneficiaryIban = vBeneficiaryIban;
    this.vBeneficiaryName = vBeneficiaryName;
    this.vSenderIban = vSenderIban;
    this.vTanMedia = vTanMedia;
    this.vTanMethod = vTanMethod;
    this.vUserName = vUserName;
    this.vWarningMessage = vWarningMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the inflater build parent-typed LayoutParams while returning the
    // ScrollView itself for bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mkb_tan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is named when several are missing, starting with btn_send.
      id = R.id.btn_send;
      PrimaryButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_tan_return_to_optical_method;
      TertiaryButton btnTanReturnToOpticalMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnTanReturnToOpticalMethod == null) {
        break missingId;
      }

      id = R.id.ev_assignment_data;
      ExpandableView evAssignmentData = ViewBindings.findChildViewById(rootView, id);
      if (evAssignmentData == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.tiet_tan;
      TextInputEditText tietTan = ViewBindings.findChildViewById(rootView, id);
      if (tietTan == null) {
        break missingId;
      }

      id = R.id.til_tan;
      TextInputLayout tilTan = ViewBindings.findChildViewById(rootView, id);
      if (tilTan == null) {
        break missingId;
      }

      id = R.id.tv_sca_info;
      TextView tvScaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScaInfo == null) {
        break missingId;
      }

      id = R.id.tv_tan_info;
      TextView tvTanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanInfo == null) {
        break missingId;
      }

      // Included rows are first found as plain Views, so the missing-id check covers the row root
      // before its own bind runs.
      id = R.id.v_amount;
      View vAmount = ViewBindings.findChildViewById(rootView, id);
      if (vAmount == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup; any exception it throws is not caught here
      // and leaves this method directly instead of through missingId.
      MkbTanFragmentDetailEntryBinding binding_vAmount = MkbTanFragmentDetailEntryBinding.bind(vAmount);

      id = R.id.v_beneficiary_iban;
      View vBeneficiaryIban = ViewBindings.findChildViewById(rootView, id);
      if (vBeneficiaryIban == null) {
        break missingId;
      }
      MkbTanFragmentDetailEntryBinding binding_vBeneficiaryIban = MkbTanFragmentDetailEntryBinding.bind(vBeneficiaryIban);

      id = R.id.v_beneficiary_name;
      View vBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (vBeneficiaryName == null) {
        break missingId;
      }
      MkbTanFragmentDetailEntryBinding binding_vBeneficiaryName = MkbTanFragmentDetailEntryBinding.bind(vBeneficiaryName);

      id = R.id.v_sender_iban;
      View vSenderIban = ViewBindings.findChildViewById(rootView, id);
      if (vSenderIban == null) {
        break missingId;
      }
      MkbTanFragmentDetailEntryBinding binding_vSenderIban = MkbTanFragmentDetailEntryBinding.bind(vSenderIban);

      // From here the two plain entry rows, tan media and tan method, are bound with
      // MkbTanFragmentEntryBinding instead of the detail variant.
      id = R.id.v_tan_media;
      View vTanMedia = ViewBindings.findChildViewById(rootView, id);
      if (vTanMedia == null) {
        break missingId;
      }
      MkbTanFragmentEntryBinding binding_vTanMedia = MkbTanFragmentEntryBinding.bind(vTanMedia);

      id = R.id.v_tan_method;
      View vTanMethod = ViewBindings.findChildViewById(rootView, id);
      if (vTanMethod == null) {
        break missingId;
      }
      MkbTanFragmentEntryBinding binding_vTanMethod = MkbTanFragmentEntryBinding.bind(vTanMethod);

      id = R.id.v_user_name;
      View vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }
      MkbTanFragmentDetailEntryBinding binding_vUserName = MkbTanFragmentDetailEntryBinding.bind(vUserName);

      // The warning row is looked up last, so it is reported only when every earlier id was found.
      id = R.id.v_warning_message;
      View vWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (vWarningMessage == null) {
        break missingId;
      }
      MkbTanFragmentEntryBinding binding_vWarningMessage = MkbTanFragmentEntryBinding.bind(vWarningMessage);

      // Reached only when all sixteen lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new MkbTanFragmentBinding((ScrollView) rootView, btnSend, btnTanReturnToOpticalMethod,
          evAssignmentData, lavAnimation, tietTan, tilTan, tvScaInfo, tvTanInfo, binding_vAmount,
          binding_vBeneficiaryIban, binding_vBeneficiaryName, binding_vSenderIban, binding_vTanMedia,
          binding_vTanMethod, binding_vUserName, binding_vWarningMessage);
    }
    // id holds the last id tried before the break, and its full resource name is appended to
    // StringTable entry 8283.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8283).concat(missingId));
  }
}
