/*
 * Holds typed references to the views of the legal-notice layout under a LinearLayout root: one
 * tertiary button, two images and five text views. inflate builds the layout and hands its root to
 * bind, which finds all eight children by id and either returns a fully populated binding or
 * throws an exception naming the first id it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Fields are final and assigned once in the private constructor, which is reached only from bind
 * after every lookup succeeded.
 */
public final class NbfPreferencesLegalNoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TertiaryButton btnCopyright;

  @NonNull
  public final ImageView ivDialogInfoCustomLogo;

  @NonNull
  public final ImageView ivTitleTextview;

  @NonNull
  public final TextView tvDialogInfoBranding;

  @NonNull
  public final TextView tvDialogInfoCopyright;

  @NonNull
  public final TextView tvDialogInfoCopyrightHint;

  @NonNull
  public final TextView tvDialogInfoCopyrightPartTwo;

  @NonNull
  public final TextView tvDialogInfoCustomCopyright;

  private NbfPreferencesLegalNoticeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TertiaryButton btnCopyright, @NonNull ImageView ivDialogInfoCustomLogo,
      @NonNull ImageView ivTitleTextview, @NonNull TextView tvDialogInfoBranding,
      @NonNull TextView tvDialogInfoCopyright, @NonNull TextView tvDialogInfoCopyrightHint,
      @NonNull TextView tvDialogInfoCopyrightPartTwo,
      @NonNull TextView tvDialogInfoCustomCopyright) {
    this.rootView = rootView;
    this.btnCopyright = btnCopyright;
    this.ivDialogInfoCustomLogo = ivDialogInfoCustomLogo;
    this.ivTitleTextview = ivTitleTextview;
    this.tvDialogInfoBranding = tvDialogInfoBranding;
    this.tvDialogInfoCopyright = tvDialogInfoCopyright;
    this.tvDialogInfoCopyrightHint = tvDialogInfoCopyrightHint;
    this.tvDialogInfoCopyrightPartTwo = tvDialogInfoCopyrightPartTwo;
    this.tvDialogInfoCustomCopyright = tvDialogInfoCustomCopyright;
  }

  /**
   * Narrows the return type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesLegalNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesLegalNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.nbf_preferences_legal_notice_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesLegalNoticeFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id ends the search.
    int id;
    missingId: {
      id = R.id.btn_copyright;
      TertiaryButton btnCopyright = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyright == null) {
        break missingId;
      }

      id = R.id.iv_dialog_info_custom_logo;
      ImageView ivDialogInfoCustomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInfoCustomLogo == null) {
        break missingId;
      }

      id = R.id.iv_title_textview;
      ImageView ivTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTextview == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info_branding;
      TextView tvDialogInfoBranding = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfoBranding == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info_copyright;
      TextView tvDialogInfoCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfoCopyright == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info_copyright_hint;
      TextView tvDialogInfoCopyrightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfoCopyrightHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info_copyright_part_two;
      TextView tvDialogInfoCopyrightPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfoCopyrightPartTwo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info_custom_copyright;
      TextView tvDialogInfoCustomCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfoCustomCopyright == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException even
      // though all eight children were found.
      return new NbfPreferencesLegalNoticeFragmentBinding((LinearLayout) rootView, btnCopyright,
          ivDialogInfoCustomLogo, ivTitleTextview, tvDialogInfoBranding, tvDialogInfoCopyright,
          tvDialogInfoCopyrightHint, tvDialogInfoCopyrightPartTwo, tvDialogInfoCustomCopyright);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses a different string-table entry from the other bindings as the message prefix, then
    // appends the missing view's name.
    throw new NullPointerException(StringTable.get(8811).concat(missingId));
  }
}
