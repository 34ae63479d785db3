/*
 * Gives typed access to the ten child views of the login layout. The inflate methods build the
 * view tree from R.layout.nbf_user_login_fragment and pass its root to bind. bind looks up each
 * child by id in a fixed order and hands them all to the private constructor. If any lookup fails,
 * no binding is made: bind throws a NullPointerException carrying the resource name of the first
 * id it could not find. The root must be a ScrollView, and getRoot returns it.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

/**
 * Instances exist only through bind, so each public field refers to a view that was found under
 * the root.
 */
public final class NbfUserLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TertiaryButton btnForgotLoginData;

  @NonNull
  public final PrimaryButton btnLogin;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llGex;

  @NonNull
  public final NbfTextInputField ntifCustomerId;

  @NonNull
  public final NbfTextInputField ntifPin;

  @NonNull
  public final NbfTextInputField ntifUserName;

  @NonNull
  public final SwitchCompat scSavePin;

  @NonNull
  public final TextView tvGexCreateAccount;

  @NonNull
  public final TextView tvObkw;

  /**
   * Private so that only bind, after every lookup has succeeded, can create a binding.
   */
  private NbfUserLoginFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TertiaryButton btnForgotLoginData, @NonNull PrimaryButton btnLogin,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llGex,
      @NonNull NbfTextInputField ntifCustomerId, @NonNull NbfTextInputField ntifPin,
      @NonNull NbfTextInputField ntifUserName, @NonNull SwitchCompat scSavePin,
      @NonNull TextView tvGexCreateAccount, @NonNull TextView tvObkw) {
    this.rootView = rootView;
    this.btnForgotLoginData = btnForgotLoginData;
    this.btnLogin = btnLogin;
    this.ivLogo = ivLogo;
    this.llGex = llGex;
    this.ntifCustomerId = ntifCustomerId;
    this.ntifPin = ntifPin;
    this.ntifUserName = ntifUserName;
    this.scSavePin = scSavePin;
    this.tvGexCreateAccount = tvGexCreateAccount;
    this.tvObkw = tvObkw;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfUserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the view is created detached and no parent supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfUserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout parameters, and
    // addView below does the attaching. When attachToParent is true the parent must be non-null,
    // or addView fails.
    View root = inflater.inflate(R.layout.nbf_user_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned fields point into the same tree that was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static NbfUserLoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_forgot_login_data;
      TertiaryButton btnForgotLoginData = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotLoginData == null) {
        break missingId;
      }

      id = R.id.btn_login;
      PrimaryButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_gex;
      LinearLayout llGex = ViewBindings.findChildViewById(rootView, id);
      if (llGex == null) {
        break missingId;
      }

      id = R.id.ntif_customer_id;
      NbfTextInputField ntifCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (ntifCustomerId == null) {
        break missingId;
      }

      id = R.id.ntif_pin;
      NbfTextInputField ntifPin = ViewBindings.findChildViewById(rootView, id);
      if (ntifPin == null) {
        break missingId;
      }

      id = R.id.ntif_user_name;
      NbfTextInputField ntifUserName = ViewBindings.findChildViewById(rootView, id);
      if (ntifUserName == null) {
        break missingId;
      }

      id = R.id.sc_save_pin;
      SwitchCompat scSavePin = ViewBindings.findChildViewById(rootView, id);
      if (scSavePin == null) {
        break missingId;
      }

      id = R.id.tv_gex_create_account;
      TextView tvGexCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGexCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_obkw;
      TextView tvObkw = ViewBindings.findChildViewById(rootView, id);
      if (tvObkw == null) {
        break missingId;
      }

      return new NbfUserLoginFragmentBinding((ScrollView) rootView, btnForgotLoginData, btnLogin,
          ivLogo, llGex, ntifCustomerId, ntifPin, ntifUserName, scSavePin, tvGexCreateAccount,
          tvObkw);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3701).concat(missingId));
  }
}
