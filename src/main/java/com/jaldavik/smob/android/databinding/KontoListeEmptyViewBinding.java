/*
 * Binds the konto_liste_empty_view layout, whose root is a RelativeLayout, to typed fields for a
 * button bar and a PrimaryButton. Both inflate methods hand the new tree to bind. bind checks
 * btn_bar and then kontoListe_addAccount_btn, and throws a NullPointerException naming the first
 * id it does not find.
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

public final class KontoListeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBar;

  /**
   * The same object as rootView: bind fills it with the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout kontoListeAddAccount;

  @NonNull
  public final PrimaryButton kontoListeAddAccountBtn;

  private KontoListeEmptyViewBinding(@NonNull RelativeLayout rootView,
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
  public static KontoListeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KontoListeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.konto_liste_empty_view, parent, false);
    // attachToParent true needs a non-null parent, since the inflate call above only borrows
    // parent for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KontoListeEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw while id still holds the id that was just looked up.
    missingId: {
      id = R.id.btn_bar;
      LinearLayout btnBar = ViewBindings.findChildViewById(rootView, id);
      if (btnBar == null) {
        break missingId;
      }

      // The root is cast here, before the button lookup, so a root of another type throws
      // ClassCastException even if the button is also missing.
      RelativeLayout kontoListeAddAccount = (RelativeLayout) rootView;

      id = R.id.kontoListe_addAccount_btn;
      PrimaryButton kontoListeAddAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (kontoListeAddAccountBtn == null) {
        break missingId;
      }

      return new KontoListeEmptyViewBinding((RelativeLayout) rootView, btnBar, kontoListeAddAccount,
          kontoListeAddAccountBtn);
    }
    // Reached only through a break; the failed id's resource name is appended to the StringTable
    // text below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5109).concat(missingId));
  }
}
