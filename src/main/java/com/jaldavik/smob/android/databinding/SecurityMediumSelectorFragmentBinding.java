/*
 * Binds the security_medium_selector_fragment layout to typed fields for its toolbar, a primary
 * button, two nested linear layouts, seven text views and the LinearLayout root. Both inflate
 * methods end in bind, which searches for eleven children by id in a fixed order and stops at the
 * first one that is missing. Because the constructor is private and only bind calls it, every
 * public field of a returned binding refers to a view found in that layout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SecurityMediumSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keaTanMediumLabel;

  @NonNull
  public final PrimaryButton keaTanOk;

  @NonNull
  public final TextView keaTanVerfahrenLabel;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llMedium;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final TextView pinKontonameBez;

  @NonNull
  public final TextView smsInfo;

  @NonNull
  public final TextView tvMediumSubtitle;

  @NonNull
  public final TextView tvMediumTitle;

  @NonNull
  public final TextView tvModeTitle;

  /**
   * Private so that instances come only from bind, after each of the eleven lookups has succeeded.
   */
  private SecurityMediumSelectorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keaTanMediumLabel, @NonNull PrimaryButton keaTanOk,
      @NonNull TextView keaTanVerfahrenLabel, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llMedium, @NonNull LinearLayout llMode,
      @NonNull MaterialToolbar mtToolbar, @NonNull TextView pinKontonameBez,
      @NonNull TextView smsInfo, @NonNull TextView tvMediumSubtitle,
      @NonNull TextView tvMediumTitle, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.keaTanMediumLabel = keaTanMediumLabel;
    this.keaTanOk = keaTanOk;
    this.keaTanVerfahrenLabel = keaTanVerfahrenLabel;
    this.linearLayout = linearLayout;
    this.llMedium = llMedium;
    this.llMode = llMode;
    this.mtToolbar = mtToolbar;
    this.pinKontonameBez = pinKontonameBez;
    this.smsInfo = smsInfo;
    this.tvMediumSubtitle = tvMediumSubtitle;
    this.tvMediumTitle = tvMediumTitle;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityMediumSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityMediumSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; a non-null parent still lends
    // its layout params.
    View root = inflater.inflate(R.layout.security_medium_selector_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityMediumSelectorFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: when several views are missing,
      // only the first in this sequence, starting with kea_tan_medium_label, appears in the
      // message.
      id = R.id.kea_tan_medium_label;
      TextView keaTanMediumLabel = ViewBindings.findChildViewById(rootView, id);
      if (keaTanMediumLabel == null) {
        break missingId;
      }

      id = R.id.kea_tan_ok;
      PrimaryButton keaTanOk = ViewBindings.findChildViewById(rootView, id);
      if (keaTanOk == null) {
        break missingId;
      }

      id = R.id.kea_tan_verfahren_label;
      TextView keaTanVerfahrenLabel = ViewBindings.findChildViewById(rootView, id);
      if (keaTanVerfahrenLabel == null) {
        break missingId;
      }

      // The root needs no lookup and cannot break out of the block; the cast sits between lookups,
      // so a root of another type fails with ClassCastException only after the first three
      // children are found.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.ll_medium;
      LinearLayout llMedium = ViewBindings.findChildViewById(rootView, id);
      if (llMedium == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.pin_kontoname_bez;
      TextView pinKontonameBez = ViewBindings.findChildViewById(rootView, id);
      if (pinKontonameBez == null) {
        break missingId;
      }

      id = R.id.sms_info;
      TextView smsInfo = ViewBindings.findChildViewById(rootView, id);
      if (smsInfo == null) {
        break missingId;
      }

      id = R.id.tv_medium_subtitle;
      TextView tvMediumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_medium_title;
      TextView tvMediumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumTitle == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      return new SecurityMediumSelectorFragmentBinding((LinearLayout) rootView, keaTanMediumLabel,
          keaTanOk, keaTanVerfahrenLabel, linearLayout, llMedium, llMode, mtToolbar, pinKontonameBez,
          smsInfo, tvMediumSubtitle, tvMediumTitle, tvModeTitle);
    }
    // Reached only via break, with id set to the failed lookup; e.g. if only sms_info is missing,
    // the seven lookups before it succeed, tv_medium_subtitle and the two after it are skipped,
    // and sms_info's resource name is appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13381).concat(missingId));
  }
}
