/*
 * Wraps the verify-mobile-number layout, whose root is a ScrollView, in a holder that exposes its
 * three buttons, code input field, page indicator and two text views. inflate creates the tree and
 * defers to bind. bind resolves every view by id before building the holder, so a returned binding
 * never has an unresolved field. getRoot hands back the ScrollView typed as such, so callers can
 * use scroll methods without a cast.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfPageIndicator;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;

import app.strings.StringTable;

public final class EpiVerifyMobileNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRequestPasswordForVerify;

  @NonNull
  public final MaterialButton btnVerifyMobileNumberCancel;

  @NonNull
  public final MaterialButton btnVerifyMobileNumberContinue;

  @NonNull
  public final NbfTextInputField etVerifyCodeInput;

  @NonNull
  public final NbfPageIndicator nbiEpiProgress;

  @NonNull
  public final TextView tvEpiVerifyMobileTitle;

  @NonNull
  public final TextView tvVerifyNumberContent;

  private EpiVerifyMobileNumberFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRequestPasswordForVerify,
      @NonNull MaterialButton btnVerifyMobileNumberCancel,
      @NonNull MaterialButton btnVerifyMobileNumberContinue,
      @NonNull NbfTextInputField etVerifyCodeInput, @NonNull NbfPageIndicator nbiEpiProgress,
      @NonNull TextView tvEpiVerifyMobileTitle, @NonNull TextView tvVerifyNumberContent) {
    this.rootView = rootView;
    this.btnRequestPasswordForVerify = btnRequestPasswordForVerify;
    this.btnVerifyMobileNumberCancel = btnVerifyMobileNumberCancel;
    this.btnVerifyMobileNumberContinue = btnVerifyMobileNumberContinue;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.nbiEpiProgress = nbiEpiProgress;
    this.tvEpiVerifyMobileTitle = tvEpiVerifyMobileTitle;
    this.tvVerifyNumberContent = tvVerifyNumberContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiVerifyMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves the same as inflate(inflater, null, false): the root is returned detached and
    // without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiVerifyMobileNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epi_verify_mobile_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiVerifyMobileNumberFragmentBinding bind(@NonNull View rootView) {
    // The first child view that is not found ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // The three buttons are checked first. If both the continue button and the title are absent,
      // the error names the continue button, because its lookup comes earlier.
      id = R.id.btn_request_password_for_verify;
      MaterialButton btnRequestPasswordForVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPasswordForVerify == null) {
        break missingId;
      }

      id = R.id.btn_verify_mobile_number_cancel;
      MaterialButton btnVerifyMobileNumberCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyMobileNumberCancel == null) {
        break missingId;
      }

      id = R.id.btn_verify_mobile_number_continue;
      MaterialButton btnVerifyMobileNumberContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyMobileNumberContinue == null) {
        break missingId;
      }

      id = R.id.et_verify_code_input;
      NbfTextInputField etVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.nbi_epi_progress;
      NbfPageIndicator nbiEpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbiEpiProgress == null) {
        break missingId;
      }

      id = R.id.tv_epi_verify_mobile_title;
      TextView tvEpiVerifyMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpiVerifyMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_number_content;
      TextView tvVerifyNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNumberContent == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast, since the lookups above accept any view that
      // contains these ids.
      return new EpiVerifyMobileNumberFragmentBinding((ScrollView) rootView,
          btnRequestPasswordForVerify, btnVerifyMobileNumberCancel, btnVerifyMobileNumberContinue,
          etVerifyCodeInput, nbiEpiProgress, tvEpiVerifyMobileTitle, tvVerifyNumberContent);
    }
    // id is whichever lookup broke out of the block. It is turned into its package-qualified name
    // so the message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3222).concat(missingId));
  }
}
