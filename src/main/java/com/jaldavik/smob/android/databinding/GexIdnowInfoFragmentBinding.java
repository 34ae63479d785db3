/*
 * Binds the info layout with its two buttons, four checkmark icons, four requirement texts, a body
 * text and a title, holding each view in a final field. Either inflate builds the tree and
 * forwards its root to bind, or a caller passes an existing root to bind directly. bind resolves
 * the twelve child views in a fixed order and constructs the binding only after every lookup
 * succeeds. A missing view stops the lookups at once and raises a NullPointerException carrying
 * that view's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexIdnowInfoFragmentBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; it must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnIdnowInfoContinueButton;

  /**
   * Typed TextButton, unlike the continue button's PrimaryButton; bind's generic lookup casts to
   * whichever type each local declares.
   */
  @NonNull
  public final TextButton btnIdnowInfoPrivacyPoliceButton;

  @NonNull
  public final ImageView gexVerificationCheckmark1Icon;

  @NonNull
  public final ImageView gexVerificationCheckmark2Icon;

  @NonNull
  public final ImageView gexVerificationCheckmark3Icon;

  @NonNull
  public final ImageView gexVerificationCheckmark4Icon;

  @NonNull
  public final TextView tvIdnowInfoRequirement1Text;

  @NonNull
  public final TextView tvIdnowInfoRequirement2Text;

  @NonNull
  public final TextView tvIdnowInfoRequirement3Text;

  @NonNull
  public final TextView tvIdnowInfoRequirement4Text;

  @NonNull
  public final TextView tvIdnowInfoText;

  @NonNull
  public final TextView tvIdnowInfoTitle;

  /**
   * Reachable only from bind, after all twelve references have been checked for null.
   */
  private GexIdnowInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnIdnowInfoContinueButton,
      @NonNull TextButton btnIdnowInfoPrivacyPoliceButton,
      @NonNull ImageView gexVerificationCheckmark1Icon,
      @NonNull ImageView gexVerificationCheckmark2Icon,
      @NonNull ImageView gexVerificationCheckmark3Icon,
      @NonNull ImageView gexVerificationCheckmark4Icon, @NonNull TextView tvIdnowInfoRequirement1Text,
      @NonNull TextView tvIdnowInfoRequirement2Text, @NonNull TextView tvIdnowInfoRequirement3Text,
      @NonNull TextView tvIdnowInfoRequirement4Text, @NonNull TextView tvIdnowInfoText,
      @NonNull TextView tvIdnowInfoTitle) {
    this.rootView = rootView;
    this.btnIdnowInfoContinueButton = btnIdnowInfoContinueButton;
    this.btnIdnowInfoPrivacyPoliceButton = btnIdnowInfoPrivacyPoliceButton;
    this.gexVerificationCheckmark1Icon = gexVerificationCheckmark1Icon;
    this.gexVerificationCheckmark2Icon = gexVerificationCheckmark2Icon;
    this.gexVerificationCheckmark3Icon = gexVerificationCheckmark3Icon;
    this.gexVerificationCheckmark4Icon = gexVerificationCheckmark4Icon;
    this.tvIdnowInfoRequirement1Text = tvIdnowInfoRequirement1Text;
    this.tvIdnowInfoRequirement2Text = tvIdnowInfoRequirement2Text;
    this.tvIdnowInfoRequirement3Text = tvIdnowInfoRequirement3Text;
    this.tvIdnowInfoRequirement4Text = tvIdnowInfoRequirement4Text;
    this.tvIdnowInfoText = tvIdnowInfoText;
    this.tvIdnowInfoTitle = tvIdnowInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexIdnowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment, so the
    // root's declared layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexIdnowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which is
    // what bind must cast; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.gex_idnow_info_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexIdnowInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the first view not found;
      // e.g. if the third checkmark icon is missing, the first four lookups succeed, the fifth
      // breaks, and id holds R.id.gex_verification_checkmark3_icon.
      id = R.id.btn_idnow_info_continue_button;
      PrimaryButton btnIdnowInfoContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (btnIdnowInfoContinueButton == null) {
        break missingId;
      }

      id = R.id.btn_idnow_info_privacy_police_button;
      TextButton btnIdnowInfoPrivacyPoliceButton = ViewBindings.findChildViewById(rootView, id);
      if (btnIdnowInfoPrivacyPoliceButton == null) {
        break missingId;
      }

      id = R.id.gex_verification_checkmark1_icon;
      ImageView gexVerificationCheckmark1Icon = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationCheckmark1Icon == null) {
        break missingId;
      }

      id = R.id.gex_verification_checkmark2_icon;
      ImageView gexVerificationCheckmark2Icon = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationCheckmark2Icon == null) {
        break missingId;
      }

      id = R.id.gex_verification_checkmark3_icon;
      ImageView gexVerificationCheckmark3Icon = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationCheckmark3Icon == null) {
        break missingId;
      }

      id = R.id.gex_verification_checkmark4_icon;
      ImageView gexVerificationCheckmark4Icon = ViewBindings.findChildViewById(rootView, id);
      if (gexVerificationCheckmark4Icon == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_requirement1_text;
      TextView tvIdnowInfoRequirement1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoRequirement1Text == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_requirement2_text;
      TextView tvIdnowInfoRequirement2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoRequirement2Text == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_requirement3_text;
      TextView tvIdnowInfoRequirement3Text = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoRequirement3Text == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_requirement4_text;
      TextView tvIdnowInfoRequirement4Text = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoRequirement4Text == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_text;
      TextView tvIdnowInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoText == null) {
        break missingId;
      }

      id = R.id.tv_idnow_info_title;
      TextView tvIdnowInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnowInfoTitle == null) {
        break missingId;
      }

      // Only reached with all twelve views found; the ClassCastException from a
      // non-ConstraintLayout root would come from this cast.
      return new GexIdnowInfoFragmentBinding((ConstraintLayout) rootView,
          btnIdnowInfoContinueButton, btnIdnowInfoPrivacyPoliceButton, gexVerificationCheckmark1Icon,
          gexVerificationCheckmark2Icon, gexVerificationCheckmark3Icon, gexVerificationCheckmark4Icon,
          tvIdnowInfoRequirement1Text, tvIdnowInfoRequirement2Text, tvIdnowInfoRequirement3Text,
          tvIdnowInfoRequirement4Text, tvIdnowInfoText, tvIdnowInfoTitle);
    }
    // Maps the failing id to its full resource name, such as one ending in id/tv_idnow_info_title,
    // so the error points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends that name to the StringTable text for this key and throws, so no partial binding is
    // ever returned.
    throw new NullPointerException(StringTable.get(12635).concat(missingId));
  }
}
