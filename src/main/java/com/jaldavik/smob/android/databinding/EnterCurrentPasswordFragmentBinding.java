/*
 * Gives typed, non-null access to the views of the enter_current_password_fragment layout: a
 * ScrollView root holding a PrimaryButton, a SecondaryButton, an NbfTextInputField and a TextView.
 * The layout is inflated detached and optionally added to a parent. Its children are then resolved
 * by id in bind before the binding is built.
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
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class EnterCurrentPasswordFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind, so getRoot returns this narrower type instead
   * of View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton mbtnConfirm;

  @NonNull
  public final SecondaryButton mbtnUseBiometry;

  @NonNull
  public final NbfTextInputField ntifConfirmPassword;

  @NonNull
  public final TextView tvTitleLabelConfirm;

  private EnterCurrentPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton mbtnConfirm, @NonNull SecondaryButton mbtnUseBiometry,
      @NonNull NbfTextInputField ntifConfirmPassword, @NonNull TextView tvTitleLabelConfirm) {
    this.rootView = rootView;
    this.mbtnConfirm = mbtnConfirm;
    this.mbtnUseBiometry = mbtnUseBiometry;
    this.ntifConfirmPassword = ntifConfirmPassword;
    this.tvTitleLabelConfirm = tvTitleLabelConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCurrentPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterCurrentPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params while inflate still
    // returns the root itself.
    View root = inflater.inflate(R.layout.enter_current_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCurrentPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to that view's id. For example, if only
    // ntif_confirm_password is missing, the first two lookups pass and the message names
    // ntif_confirm_password.
    missingId: {
      id = R.id.mbtn_confirm;
      PrimaryButton mbtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtnConfirm == null) {
        break missingId;
      }

      id = R.id.mbtn_use_biometry;
      SecondaryButton mbtnUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (mbtnUseBiometry == null) {
        break missingId;
      }

      id = R.id.ntif_confirm_password;
      NbfTextInputField ntifConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ntifConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_title_label_confirm;
      TextView tvTitleLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabelConfirm == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all four children
      // were found.
      return new EnterCurrentPasswordFragmentBinding((ScrollView) rootView, mbtnConfirm,
          mbtnUseBiometry, ntifConfirmPassword, tvTitleLabelConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2572).concat(missingId));
  }
}
