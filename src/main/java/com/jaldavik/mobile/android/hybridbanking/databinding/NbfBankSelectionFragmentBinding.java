/*
 * Binds the bank selection layout: a ScrollView root holding a continue button, a welcome image,
 * an autocomplete input field and a subtitle. inflate builds the hierarchy and passes it to bind,
 * which is also usable on its own. bind looks up the four views in field order and constructs the
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class NbfBankSelectionFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the incoming root to ScrollView, so a layout with a
   * different root type throws ClassCastException.
   */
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

  private NbfBankSelectionFragmentBinding(@NonNull ScrollView rootView,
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
  public static NbfBankSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfBankSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does that instead, so a null
    // parent combined with attachToParent set to true cannot work.
    View root = inflater.inflate(R.layout.nbf_bank_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfBankSelectionFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // Each lookup writes id first, so a break leaves it pointing at the view that was not found.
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
      // The lookup result is assigned to the declared type. If the view at til_input_bank is of
      // another class, the assignment throws ClassCastException rather than yielding null.
      NbfAutocompleteTextInputField tilInputBank = ViewBindings.findChildViewById(rootView, id);
      if (tilInputBank == null) {
        break missingId;
      }

      id = R.id.tv_lookup_subtitle;
      TextView tvLookupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookupSubtitle == null) {
        break missingId;
      }

      // Reached only after all four views were found.
      return new NbfBankSelectionFragmentBinding((ScrollView) rootView, btnContinue,
          ivChooseBankWelcome, tilInputBank, tvLookupSubtitle);
    }
    // For example, if only tv_lookup_subtitle is missing, the first three lookups succeed, the
    // break happens at the fourth, and the message ends in that id's resource name after a string
    // from StringTable.
    String missingId = StringTable.get(70).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
