/*
 * Exposes the confirm-password layout through typed fields: a confirm button, a password input
 * field and two text labels. Both inflate overloads inflate R.layout.confirm_password_fragment and
 * pass the root to bind, which looks up every child by id and fails if one is absent. bind can
 * also wrap a view inflated elsewhere. The root must be a ScrollView because bind casts it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ConfirmPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton mbtnConfirm;

  @NonNull
  public final NbfTextInputField ntifConfirmPassword;

  @NonNull
  public final TextView tvPasswordImportanceHint;

  @NonNull
  public final TextView tvTitleLabelConfirm;

  private ConfirmPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton mbtnConfirm, @NonNull NbfTextInputField ntifConfirmPassword,
      @NonNull TextView tvPasswordImportanceHint, @NonNull TextView tvTitleLabelConfirm) {
    this.rootView = rootView;
    this.mbtnConfirm = mbtnConfirm;
    this.ntifConfirmPassword = ntifConfirmPassword;
    this.tvPasswordImportanceHint = tvPasswordImportanceHint;
    this.tvTitleLabelConfirm = tvTitleLabelConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root rather than the parent,
    // and the parent only supplies layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.confirm_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view in
    // lookup order. For example, with both labels absent only tv_password_importance_hint is
    // reported.
    missingId: {
      id = R.id.mbtn_confirm;
      PrimaryButton mbtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtnConfirm == null) {
        break missingId;
      }

      id = R.id.ntif_confirm_password;
      NbfTextInputField ntifConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ntifConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_importance_hint;
      TextView tvPasswordImportanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordImportanceHint == null) {
        break missingId;
      }

      id = R.id.tv_title_label_confirm;
      TextView tvTitleLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabelConfirm == null) {
        break missingId;
      }

      return new ConfirmPasswordFragmentBinding((ScrollView) rootView, mbtnConfirm,
          ntifConfirmPassword, tvPasswordImportanceHint, tvTitleLabelConfirm);
    }
    // The resource name of that id is appended to a prefix taken from StringTable by index, and
    // the result is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3689).concat(missingId));
  }
}
