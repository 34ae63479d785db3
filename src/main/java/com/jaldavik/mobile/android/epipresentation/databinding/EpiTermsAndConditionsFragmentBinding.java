/*
 * Connects the terms-and-conditions layout to eleven typed view fields. Either inflate overload
 * creates the view tree from R.layout.epi_terms_and_conditions_fragment and passes its root to
 * bind. bind looks up each child by id and calls the private constructor only when all eleven are
 * found. bind can also be called on its own with a root inflated elsewhere, as long as that root
 * is a ConstraintLayout holding all these ids. The resulting object holds no state beyond the
 * fixed view references and the root.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class EpiTermsAndConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnEpiOnboardingRegister;

  @NonNull
  public final ConstraintLayout clEpiInfoCard;

  @NonNull
  public final ImageView ivEpiOnboardingLogo;

  @NonNull
  public final ImageView ivInfoNext;

  @NonNull
  public final LinearLayout llEpiOnboardingContent;

  @NonNull
  public final MaterialCardView mcvEpiOnboardingCard;

  @NonNull
  public final SwitchMaterial sEpiOnboardingSwitch;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvSubline;

  @NonNull
  public final TextView tvSwitchDescription;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument is non-null.
   */
  private EpiTermsAndConditionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnEpiOnboardingRegister,
      @NonNull ConstraintLayout clEpiInfoCard, @NonNull ImageView ivEpiOnboardingLogo,
      @NonNull ImageView ivInfoNext, @NonNull LinearLayout llEpiOnboardingContent,
      @NonNull MaterialCardView mcvEpiOnboardingCard, @NonNull SwitchMaterial sEpiOnboardingSwitch,
      @NonNull TextView tvHeadline, @NonNull TextView tvInfoTitle, @NonNull TextView tvSubline,
      @NonNull TextView tvSwitchDescription) {
    this.rootView = rootView;
    this.btnEpiOnboardingRegister = btnEpiOnboardingRegister;
    this.clEpiInfoCard = clEpiInfoCard;
    this.ivEpiOnboardingLogo = ivEpiOnboardingLogo;
    this.ivInfoNext = ivInfoNext;
    this.llEpiOnboardingContent = llEpiOnboardingContent;
    this.mcvEpiOnboardingCard = mcvEpiOnboardingCard;
    this.sEpiOnboardingSwitch = sEpiOnboardingSwitch;
    this.tvHeadline = tvHeadline;
    this.tvInfoTitle = tvInfoTitle;
    this.tvSubline = tvSubline;
    this.tvSwitchDescription = tvSwitchDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiTermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the returned view
    // is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiTermsAndConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the inflater still use parent to
    // create layout parameters, while this method controls attachment. An attachToParent of true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.epi_terms_and_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiTermsAndConditionsFragmentBinding bind(@NonNull View rootView) {
    // The first child view that is not found ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so when several views are absent only
      // the first in this sequence is named in the exception; a missing register button is
      // reported even if later views are also missing.
      id = R.id.btn_epi_onboarding_register;
      PrimaryButton btnEpiOnboardingRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnEpiOnboardingRegister == null) {
        break missingId;
      }

      id = R.id.cl_epi_info_card;
      ConstraintLayout clEpiInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (clEpiInfoCard == null) {
        break missingId;
      }

      id = R.id.iv_epi_onboarding_logo;
      ImageView ivEpiOnboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEpiOnboardingLogo == null) {
        break missingId;
      }

      id = R.id.iv_info_next;
      ImageView ivInfoNext = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoNext == null) {
        break missingId;
      }

      id = R.id.ll_epi_onboarding_content;
      LinearLayout llEpiOnboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (llEpiOnboardingContent == null) {
        break missingId;
      }

      id = R.id.mcv_epi_onboarding_card;
      MaterialCardView mcvEpiOnboardingCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvEpiOnboardingCard == null) {
        break missingId;
      }

      id = R.id.s_epi_onboarding_switch;
      SwitchMaterial sEpiOnboardingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sEpiOnboardingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_subline;
      TextView tvSubline = ViewBindings.findChildViewById(rootView, id);
      if (tvSubline == null) {
        break missingId;
      }

      id = R.id.tv_switch_description;
      TextView tvSwitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDescription == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; the id lookups above do not
      // check the root's type, so another root type throws ClassCastException here.
      return new EpiTermsAndConditionsFragmentBinding((ConstraintLayout) rootView,
          btnEpiOnboardingRegister, clEpiInfoCard, ivEpiOnboardingLogo, ivInfoNext,
          llEpiOnboardingContent, mcvEpiOnboardingCard, sEpiOnboardingSwitch, tvHeadline,
          tvInfoTitle, tvSubline, tvSwitchDescription);
    }
    // This line is reached only through a break, so id is the last id assigned. For example, if
    // every view up to the switch is present but tv_headline is absent, id is R.id.tv_headline and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the resource name appended. The exception is thrown
    // rather than returning a binding that holds a null field.
    throw new NullPointerException(StringTable.get(13577).concat(missingId));
  }
}
