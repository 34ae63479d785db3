/*
 * Binds the branding login layout: a ScrollView root and ten child views, among them the user name
 * field and its edit text, the PIN field, a save-PIN switch, two buttons and several text and
 * container views. inflate creates the layout and always ends in bind. bind resolves the children
 * one by one in a fixed order, which is also the constructor's argument order. It either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class NbfBrandingLoginFragmentBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the given view to ScrollView, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llGex;

  @NonNull
  public final PrimaryButton mBtnLogin;

  @NonNull
  public final TertiaryButton mBtnZugangsdatenVergessen;

  @NonNull
  public final SwitchCompat scSavePin;

  @NonNull
  public final NbfTextInputField tilPin;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextView tvGexCreateAccount;

  @NonNull
  public final TextView tvObkw;

  private NbfBrandingLoginFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etUserName, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llGex, @NonNull PrimaryButton mBtnLogin,
      @NonNull TertiaryButton mBtnZugangsdatenVergessen, @NonNull SwitchCompat scSavePin,
      @NonNull NbfTextInputField tilPin, @NonNull TextInputLayout tilUserName,
      @NonNull TextView tvGexCreateAccount, @NonNull TextView tvObkw) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.ivLogo = ivLogo;
    this.llGex = llGex;
    this.mBtnLogin = mBtnLogin;
    this.mBtnZugangsdatenVergessen = mBtnZugangsdatenVergessen;
    this.scSavePin = scSavePin;
    this.tilPin = tilPin;
    this.tilUserName = tilUserName;
    this.tvGexCreateAccount = tvGexCreateAccount;
    this.tvObkw = tvObkw;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfBrandingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfBrandingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it below. parent therefore has to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_branding_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfBrandingLoginFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it holds the id of the failed lookup.
      id = R.id.et_user_name;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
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

      // Resource names are used exactly as declared, mixed case included. The field names are
      // derived from them, so renaming an id changes the field name too.
      id = R.id.mBtn_login;
      PrimaryButton mBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (mBtnLogin == null) {
        break missingId;
      }

      id = R.id.mBtn_zugangsdaten_vergessen;
      TertiaryButton mBtnZugangsdatenVergessen = ViewBindings.findChildViewById(rootView, id);
      if (mBtnZugangsdatenVergessen == null) {
        break missingId;
      }

      id = R.id.sc_save_pin;
      SwitchCompat scSavePin = ViewBindings.findChildViewById(rootView, id);
      if (scSavePin == null) {
        break missingId;
      }

      // This lookup is typed as NbfTextInputField, while the user name uses a TextInputLayout plus
      // its own TextInputEditText. A mismatched widget class in the layout throws
      // ClassCastException at this assignment.
      id = R.id.til_pin;
      NbfTextInputField tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.til_user_name;
      TextInputLayout tilUserName = ViewBindings.findChildViewById(rootView, id);
      if (tilUserName == null) {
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

      // Reached only when all ten lookups succeeded. Argument order must match the constructor's
      // parameter order, since several parameters share the TextView type and a swap would still
      // compile.
      return new NbfBrandingLoginFragmentBinding((ScrollView) rootView, etUserName, ivLogo, llGex,
          mBtnLogin, mBtnZugangsdatenVergessen, scSavePin, tilPin, tilUserName, tvGexCreateAccount,
          tvObkw);
    }
    // For example, if sc_save_pin is the first missing view, the five lookups before it succeed,
    // and the message ends in the resource name of sc_save_pin after a string from StringTable.
    String missingId = StringTable.get(7420).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
