/*
 * Binds the konto_liste_empty_view_land_phone layout to the same fields, in the same lookup order,
 * as KontoListeEmptyViewBinding. It differs only in the layout resource it inflates and the
 * StringTable key used for the error text. bind returns a binding only when btn_bar and
 * kontoListe_addAccount_btn are both found under a RelativeLayout root.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KontoListeEmptyViewLandPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBar;

  /**
   * The root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout kontoListeAddAccount;

  @NonNull
  public final PrimaryButton kontoListeAddAccountBtn;

  private KontoListeEmptyViewLandPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBar, @NonNull RelativeLayout kontoListeAddAccount,
      @NonNull PrimaryButton kontoListeAddAccountBtn) {
    this.rootView = rootView;
    this.btnBar = btnBar;
    this.kontoListeAddAccount = kontoListeAddAccount;
    this.kontoListeAddAccountBtn = kontoListeAddAccountBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KontoListeEmptyViewLandPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KontoListeEmptyViewLandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.konto_liste_empty_view_land_phone, parent, false);
    // Needs a non-null parent when attachToParent is true; inflation itself never attaches, so
    // attaching happens exactly once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KontoListeEmptyViewLandPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.btn_bar;
      LinearLayout btnBar = ViewBindings.findChildViewById(rootView, id);
      if (btnBar == null) {
        break missingId;
      }

      // This cast runs before the button lookup, so a non-RelativeLayout root fails with
      // ClassCastException before any missing button is reported.
      RelativeLayout kontoListeAddAccount = (RelativeLayout) rootView;

      id = R.id.kontoListe_addAccount_btn;
      PrimaryButton kontoListeAddAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (kontoListeAddAccountBtn == null) {
        break missingId;
      }

      return new KontoListeEmptyViewLandPhoneBinding((RelativeLayout) rootView, btnBar,
          kontoListeAddAccount, kontoListeAddAccountBtn);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14223).concat(missingId));
  }
}
