/*
 * Binds the views of the terms-of-use settings layout to typed fields, so callers do not need
 * repeated view lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up nine children by resource id in a fixed order. If all are found, it builds a holder whose
 * fields never change afterwards. The first id not found stops the lookups and raises an exception
 * naming that id. The root must be a RelativeLayout, because bind casts it without a check.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class FragmentSettingsTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView h2hAcceptCheckboxText;

  @NonNull
  public final MaterialCheckBox h2hCheckboxTermsOfUse;

  @NonNull
  public final FrameLayout h2hProceedButtonFrame;

  @NonNull
  public final ImageView h2hSendTosImage;

  @NonNull
  public final TextView h2hSendTosText;

  @NonNull
  public final RelativeLayout h2hTosInfo;

  @NonNull
  public final NestedScrollView h2hTosText;

  @NonNull
  public final TextView h2hTosTitle;

  @NonNull
  public final WebView h2hTouWebview;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private FragmentSettingsTermsOfUseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView h2hAcceptCheckboxText, @NonNull MaterialCheckBox h2hCheckboxTermsOfUse,
      @NonNull FrameLayout h2hProceedButtonFrame, @NonNull ImageView h2hSendTosImage,
      @NonNull TextView h2hSendTosText, @NonNull RelativeLayout h2hTosInfo,
      @NonNull NestedScrollView h2hTosText, @NonNull TextView h2hTosTitle,
      @NonNull WebView h2hTouWebview) {
    this.rootView = rootView;
    this.h2hAcceptCheckboxText = h2hAcceptCheckboxText;
    this.h2hCheckboxTermsOfUse = h2hCheckboxTermsOfUse;
    this.h2hProceedButtonFrame = h2hProceedButtonFrame;
    this.h2hSendTosImage = h2hSendTosImage;
    this.h2hSendTosText = h2hSendTosText;
    this.h2hTosInfo = h2hTosInfo;
    this.h2hTosText = h2hTosText;
    this.h2hTosTitle = h2hTosTitle;
    this.h2hTouWebview = h2hTouWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by hand in the next step. A
    // non-null parent still lets the inflater derive layout params for the root. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsTermsOfUseBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id holding the first child
    // that was not found. Reaching the return inside the block means all nine children exist.
    missingId: {
      id = R.id.h2h_accept_checkbox_text;
      TextView h2hAcceptCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (h2hAcceptCheckboxText == null) {
        break missingId;
      }

      id = R.id.h2h_checkbox_terms_of_use;
      MaterialCheckBox h2hCheckboxTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (h2hCheckboxTermsOfUse == null) {
        break missingId;
      }

      id = R.id.h2h_proceed_button_frame;
      FrameLayout h2hProceedButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (h2hProceedButtonFrame == null) {
        break missingId;
      }

      id = R.id.h2h_send_tos_image;
      ImageView h2hSendTosImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hSendTosImage == null) {
        break missingId;
      }

      id = R.id.h2h_send_tos_text;
      TextView h2hSendTosText = ViewBindings.findChildViewById(rootView, id);
      if (h2hSendTosText == null) {
        break missingId;
      }

      id = R.id.h2h_tos_info;
      RelativeLayout h2hTosInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hTosInfo == null) {
        break missingId;
      }

      id = R.id.h2h_tos_text;
      NestedScrollView h2hTosText = ViewBindings.findChildViewById(rootView, id);
      if (h2hTosText == null) {
        break missingId;
      }

      id = R.id.h2h_tos_title;
      TextView h2hTosTitle = ViewBindings.findChildViewById(rootView, id);
      if (h2hTosTitle == null) {
        break missingId;
      }

      id = R.id.h2h_tou_webview;
      WebView h2hTouWebview = ViewBindings.findChildViewById(rootView, id);
      if (h2hTouWebview == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSettingsTermsOfUseBinding((RelativeLayout) rootView, h2hAcceptCheckboxText,
          h2hCheckboxTermsOfUse, h2hProceedButtonFrame, h2hSendTosImage, h2hSendTosText, h2hTosInfo,
          h2hTosText, h2hTosTitle, h2hTouWebview);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // package:type/entry name; for example, a missing title gives a name ending in
    // id/h2h_tos_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to text fetched from StringTable by index. The unchecked
    // NullPointerException does not force callers to catch anything.
    throw new NullPointerException(StringTable.get(7408).concat(missingId));
  }
}
