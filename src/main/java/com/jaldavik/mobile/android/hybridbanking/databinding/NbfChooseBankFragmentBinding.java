/*
 * Binds the view tree of R.layout.nbf_choose_bank_fragment to typed fields: a ScrollView root, a
 * PrimaryButton, an ImageView, an NbfAutocompleteTextInputField and a TextView. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. Each child is
 * resolved once in bind, so callers read the public fields instead of searching the tree again.
 * The private constructor is reached only after every lookup succeeds, so no instance ever holds a
 * null field.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfAutocompleteTextInputField;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class NbfChooseBankFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  @NonNull
  public final ImageView ivChooseBankWelcome;

  @NonNull
  public final NbfAutocompleteTextInputField tilInputBank;

  @NonNull
  public final TextView tvLookupSubtitle;

  private NbfChooseBankFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnContinue, @NonNull ImageView ivChooseBankWelcome,
      @NonNull NbfAutocompleteTextInputField tilInputBank, @NonNull TextView tvLookupSubtitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivChooseBankWelcome = ivChooseBankWelcome;
    this.tilInputBank = tilInputBank;
    this.tvLookupSubtitle = tvLookupSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseBankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseBankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the returned
    // view is then the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.nbf_choose_bank_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseBankFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_choose_bank_welcome;
      ImageView ivChooseBankWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBankWelcome == null) {
        break missingId;
      }

      id = R.id.til_input_bank;
      NbfAutocompleteTextInputField tilInputBank = ViewBindings.findChildViewById(rootView, id);
      if (tilInputBank == null) {
        break missingId;
      }

      id = R.id.tv_lookup_subtitle;
      TextView tvLookupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookupSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new NbfChooseBankFragmentBinding((ScrollView) rootView, btnContinue,
          ivChooseBankWelcome, tilInputBank, tvLookupSubtitle);
    }
    // id still holds the lookup that failed, so a missing til_input_bank gives a name of the form
    // package:id/til_input_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1296).concat(missingId));
  }
}
