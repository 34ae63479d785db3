/*
 * Binds the nbf_mka_login_credentials_fragment layout, which nests five included rows along with
 * four cards and a hint text. Each included row is found as a plain View and then wrapped by its
 * own binding class: four as NbfMkaLoginCredentialsEntryBinding and the pin row as
 * NbfMkaLoginCredentialsSwitchEntryBinding. A caller inflates the layout or passes a built root to
 * bind and receives one object that reaches every nested view. A missing direct child raises this
 * class's NullPointerException. A child missing inside a row raises that row's own exception.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfMkaLoginCredentialsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view; its getRoot is the row container, and its fields reach the
   * row's title, subtitle and other children.
   */
  @NonNull
  public final NbfMkaLoginCredentialsEntryBinding llMkaAccount;

  @NonNull
  public final NbfMkaLoginCredentialsEntryBinding llMkaInstitute;

  @NonNull
  public final NbfMkaLoginCredentialsEntryBinding llMkaLogin;

  /**
   * Unlike the other rows, this one uses the switch entry binding, so it exposes scSwitch instead
   * of a next image.
   */
  @NonNull
  public final NbfMkaLoginCredentialsSwitchEntryBinding llMkaPin;

  @NonNull
  public final NbfMkaLoginCredentialsEntryBinding llMkaTanMethod;

  @NonNull
  public final MaterialCardView mcvMkaAccount;

  @NonNull
  public final MaterialCardView mcvMkaLogin;

  @NonNull
  public final MaterialCardView mcvMkaPin;

  @NonNull
  public final MaterialCardView mcvMkaTan;

  @NonNull
  public final TextView tvHint;

  /**
   * Called only from bind after every row binding and view has been built, so no field is null.
   */
  private NbfMkaLoginCredentialsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NbfMkaLoginCredentialsEntryBinding llMkaAccount,
      @NonNull NbfMkaLoginCredentialsEntryBinding llMkaInstitute,
      @NonNull NbfMkaLoginCredentialsEntryBinding llMkaLogin,
      @NonNull NbfMkaLoginCredentialsSwitchEntryBinding llMkaPin,
      @NonNull NbfMkaLoginCredentialsEntryBinding llMkaTanMethod,
      @NonNull MaterialCardView mcvMkaAccount, @NonNull MaterialCardView mcvMkaLogin,
      @NonNull MaterialCardView mcvMkaPin, @NonNull MaterialCardView mcvMkaTan,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llMkaAccount = llMkaAccount;
    this.llMkaInstitute = llMkaInstitute;
    this.llMkaLogin = llMkaLogin;
    this.llMkaPin = llMkaPin;
    this.llMkaTanMethod = llMkaTanMethod;
    this.mcvMkaAccount = mcvMkaAccount;
    this.mcvMkaLogin = mcvMkaLogin;
    this.mcvMkaPin = mcvMkaPin;
    this.mcvMkaTan = mcvMkaTan;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMkaLoginCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMkaLoginCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; addView then attaches it on
    // request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.nbf_mka_login_credentials_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMkaLoginCredentialsFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the id of the first direct child not
    // found.
    missingId: {
      id = R.id.ll_mka_account;
      // Typed as View because only the row's root is needed here; the row's own bind casts and
      // checks it.
      View llMkaAccount = ViewBindings.findChildViewById(rootView, id);
      if (llMkaAccount == null) {
        break missingId;
      }
      // The row is bound right away, so a missing view inside it throws from the entry binding's
      // bind. The later siblings are then never checked.
      NbfMkaLoginCredentialsEntryBinding binding_llMkaAccount = NbfMkaLoginCredentialsEntryBinding.bind(llMkaAccount);

      id = R.id.ll_mka_institute;
      View llMkaInstitute = ViewBindings.findChildViewById(rootView, id);
      if (llMkaInstitute == null) {
        break missingId;
      }
      NbfMkaLoginCredentialsEntryBinding binding_llMkaInstitute = NbfMkaLoginCredentialsEntryBinding.bind(llMkaInstitute);

      id = R.id.ll_mka_login;
      View llMkaLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMkaLogin == null) {
        break missingId;
      }
      NbfMkaLoginCredentialsEntryBinding binding_llMkaLogin = NbfMkaLoginCredentialsEntryBinding.bind(llMkaLogin);

      id = R.id.ll_mka_pin;
      View llMkaPin = ViewBindings.findChildViewById(rootView, id);
      if (llMkaPin == null) {
        break missingId;
      }
      // The switch entry's bind checks sc_switch, tv_subtitle and tv_title within this row only,
      // and throws its own exception if one is missing.
      NbfMkaLoginCredentialsSwitchEntryBinding binding_llMkaPin = NbfMkaLoginCredentialsSwitchEntryBinding.bind(llMkaPin);

      id = R.id.ll_mka_tan_method;
      View llMkaTanMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMkaTanMethod == null) {
        break missingId;
      }
      NbfMkaLoginCredentialsEntryBinding binding_llMkaTanMethod = NbfMkaLoginCredentialsEntryBinding.bind(llMkaTanMethod);

      // From here on the lookups are plain views again. Each row binding above has already
      // succeeded, so only direct card and hint lookups remain.
      id = R.id.mcv_mka_account;
      MaterialCardView mcvMkaAccount = ViewBindings.findChildViewById(rootView, id);
      if (mcvMkaAccount == null) {
        break missingId;
      }

      id = R.id.mcv_mka_login;
      MaterialCardView mcvMkaLogin = ViewBindings.findChildViewById(rootView, id);
      if (mcvMkaLogin == null) {
        break missingId;
      }

      id = R.id.mcv_mka_pin;
      MaterialCardView mcvMkaPin = ViewBindings.findChildViewById(rootView, id);
      if (mcvMkaPin == null) {
        break missingId;
      }

      id = R.id.mcv_mka_tan;
      MaterialCardView mcvMkaTan = ViewBindings.findChildViewById(rootView, id);
      if (mcvMkaTan == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // already resolved.
      return new NbfMkaLoginCredentialsFragmentBinding((LinearLayout) rootView,
          binding_llMkaAccount, binding_llMkaInstitute, binding_llMkaLogin, binding_llMkaPin,
          binding_llMkaTanMethod, mcvMkaAccount, mcvMkaLogin, mcvMkaPin, mcvMkaTan, tvHint);
    }
    // Converts the failing id to its resource name for the message, joined after a StringTable
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11175).concat(missingId));
  }
}
