/*
 * Gives typed access to the gex_zalvenex_info_fragment layout: a continue button, a text button,
 * two requirement checkboxes with their texts, and a body text and title. The inflate overloads
 * inflate the layout and delegate to bind; bind can also be called on a root inflated elsewhere.
 * bind checks eight ids in a fixed order and stops at the first one without a view, reporting its
 * resource name in a NullPointerException. The constructor is private, so every instance comes
 * from bind with all eight views found.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Binds gex_zalvenex_info_fragment: a ConstraintLayout root, two buttons, two requirement
 * checkboxes and four text views.
 */
public final class GexZalvenexInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnZalvenexInfoContinueButton;

  @NonNull
  public final TextButton btnZalvenexInfoPrivacyPoliceButton;

  /**
   * Typed as MaterialCheckBox, so the view under this id must be a checkbox of that class for bind
   * to succeed.
   */
  @NonNull
  public final MaterialCheckBox ivZalvenexInfoRequirement1Icon;

  @NonNull
  public final MaterialCheckBox ivZalvenexInfoRequirement2Icon;

  @NonNull
  public final TextView tvZalvenexInfoRequirement1Text;

  @NonNull
  public final TextView tvZalvenexInfoRequirement2Text;

  @NonNull
  public final TextView tvZalvenexInfoText;

  @NonNull
  public final TextView tvZalvenexInfoTitle;

  private GexZalvenexInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnZalvenexInfoContinueButton,
      @NonNull TextButton btnZalvenexInfoPrivacyPoliceButton,
      @NonNull MaterialCheckBox ivZalvenexInfoRequirement1Icon,
      @NonNull MaterialCheckBox ivZalvenexInfoRequirement2Icon,
      @NonNull TextView tvZalvenexInfoRequirement1Text,
      @NonNull TextView tvZalvenexInfoRequirement2Text, @NonNull TextView tvZalvenexInfoText,
      @NonNull TextView tvZalvenexInfoTitle) {
    this.rootView = rootView;
    this.btnZalvenexInfoContinueButton = btnZalvenexInfoContinueButton;
    this.btnZalvenexInfoPrivacyPoliceButton = btnZalvenexInfoPrivacyPoliceButton;
    this.ivZalvenexInfoRequirement1Icon = ivZalvenexInfoRequirement1Icon;
    this.ivZalvenexInfoRequirement2Icon = ivZalvenexInfoRequirement2Icon;
    this.tvZalvenexInfoRequirement1Text = tvZalvenexInfoRequirement1Text;
    this.tvZalvenexInfoRequirement2Text = tvZalvenexInfoRequirement2Text;
    this.tvZalvenexInfoText = tvZalvenexInfoText;
    this.tvZalvenexInfoTitle = tvZalvenexInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexZalvenexInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the returned root detached, without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexZalvenexInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not parent.
    // Attachment is a separate addView call, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gex_zalvenex_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexZalvenexInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.btn_zalvenex_info_continue_button;
      // Each findChildViewById call is generic, so the cast to the declared type happens at the
      // assignment. A view of the wrong class throws ClassCastException instead of reaching the
      // error path below.
      PrimaryButton btnZalvenexInfoContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (btnZalvenexInfoContinueButton == null) {
        break missingId;
      }

      id = R.id.btn_zalvenex_info_privacy_police_button;
      TextButton btnZalvenexInfoPrivacyPoliceButton = ViewBindings.findChildViewById(rootView, id);
      if (btnZalvenexInfoPrivacyPoliceButton == null) {
        break missingId;
      }

      id = R.id.iv_zalvenex_info_requirement1_icon;
      // Both requirement checkbox lookups come before their text views. If a checkbox is absent,
      // the error names the checkbox even when a text view is also absent.
      MaterialCheckBox ivZalvenexInfoRequirement1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivZalvenexInfoRequirement1Icon == null) {
        break missingId;
      }

      id = R.id.iv_zalvenex_info_requirement2_icon;
      MaterialCheckBox ivZalvenexInfoRequirement2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivZalvenexInfoRequirement2Icon == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_info_requirement1_text;
      TextView tvZalvenexInfoRequirement1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexInfoRequirement1Text == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_info_requirement2_text;
      TextView tvZalvenexInfoRequirement2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexInfoRequirement2Text == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_info_text;
      TextView tvZalvenexInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexInfoText == null) {
        break missingId;
      }

      id = R.id.tv_zalvenex_info_title;
      TextView tvZalvenexInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalvenexInfoTitle == null) {
        break missingId;
      }

      // All eight views were found; the remaining risk is the root cast, which throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new GexZalvenexInfoFragmentBinding((ConstraintLayout) rootView,
          btnZalvenexInfoContinueButton, btnZalvenexInfoPrivacyPoliceButton,
          ivZalvenexInfoRequirement1Icon, ivZalvenexInfoRequirement2Icon,
          tvZalvenexInfoRequirement1Text, tvZalvenexInfoRequirement2Text, tvZalvenexInfoText,
          tvZalvenexInfoTitle);
    }
    // For example, if the two buttons and the first checkbox are found but
    // iv_zalvenex_info_requirement2_icon is not, id holds that id here. The four text views after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate either get all eight views
    // or an exception naming the first absent one.
    throw new NullPointerException(StringTable.get(14538).concat(missingId));
  }
}
