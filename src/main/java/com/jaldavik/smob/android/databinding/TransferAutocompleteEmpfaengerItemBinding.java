/*
 * Binds one row of the recipient autocomplete layout, exposing twelve children of its
 * RelativeLayout root as typed fields: eight TextViews and four LinearLayouts. The inflate methods
 * build the row unattached, optionally add it to a parent, and pass it to bind. bind resolves the
 * children by id in a fixed order, and a single absent child makes the whole bind fail. A layout
 * edit that drops or renames any of these ids therefore breaks every caller of this class.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferAutocompleteEmpfaengerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind never reaches the
   * constructor with a missing view.
   */
  @NonNull
  public final TextView autocompleteItemBetrag;

  @NonNull
  public final TextView autocompleteItemBetragVzwSeparator;

  @NonNull
  public final TextView autocompleteItemBlz;

  @NonNull
  public final TextView autocompleteItemEmpfaenger;

  @NonNull
  public final TextView autocompleteItemIban;

  @NonNull
  public final TextView autocompleteItemKto;

  @NonNull
  public final TextView autocompleteItemKtoBlzSeparator;

  @NonNull
  public final LinearLayout autocompleteItemNonsepaLayout;

  @NonNull
  public final LinearLayout autocompleteItemSepaLayout;

  @NonNull
  public final LinearLayout autocompleteItemVorlageLayout;

  @NonNull
  public final TextView autocompleteItemVzw;

  @NonNull
  public final LinearLayout autocompleteSuggestionLayout;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private TransferAutocompleteEmpfaengerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autocompleteItemBetrag, @NonNull TextView autocompleteItemBetragVzwSeparator,
      @NonNull TextView autocompleteItemBlz, @NonNull TextView autocompleteItemEmpfaenger,
      @NonNull TextView autocompleteItemIban, @NonNull TextView autocompleteItemKto,
      @NonNull TextView autocompleteItemKtoBlzSeparator,
      @NonNull LinearLayout autocompleteItemNonsepaLayout,
      @NonNull LinearLayout autocompleteItemSepaLayout,
      @NonNull LinearLayout autocompleteItemVorlageLayout, @NonNull TextView autocompleteItemVzw,
      @NonNull LinearLayout autocompleteSuggestionLayout) {
    this.rootView = rootView;
    this.autocompleteItemBetrag = autocompleteItemBetrag;
    this.autocompleteItemBetragVzwSeparator = autocompleteItemBetragVzwSeparator;
    this.autocompleteItemBlz = autocompleteItemBlz;
    this.autocompleteItemEmpfaenger = autocompleteItemEmpfaenger;
    this.autocompleteItemIban = autocompleteItemIban;
    this.autocompleteItemKto = autocompleteItemKto;
    this.autocompleteItemKtoBlzSeparator = autocompleteItemKtoBlzSeparator;
    this.autocompleteItemNonsepaLayout = autocompleteItemNonsepaLayout;
    this.autocompleteItemSepaLayout = autocompleteItemSepaLayout;
    this.autocompleteItemVorlageLayout = autocompleteItemVorlageLayout;
    this.autocompleteItemVzw = autocompleteItemVzw;
    this.autocompleteSuggestionLayout = autocompleteSuggestionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_autocomplete_empfaenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a null result breaks out with id naming
    // exactly that view; if autocomplete_item_iban is missing, for example, the first four lookups
    // succeed, the error names autocomplete_item_iban, and the remaining seven are never
    // attempted.
    missingId: {
      id = R.id.autocomplete_item_betrag;
      // findChildViewById searches the descendants of rootView, so a view nested inside one of the
      // LinearLayout groups is found as well.
      TextView autocompleteItemBetrag = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemBetrag == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_betrag_vzw_separator;
      TextView autocompleteItemBetragVzwSeparator = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemBetragVzwSeparator == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_blz;
      TextView autocompleteItemBlz = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemBlz == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_empfaenger;
      TextView autocompleteItemEmpfaenger = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemEmpfaenger == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_iban;
      TextView autocompleteItemIban = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemIban == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_kto;
      TextView autocompleteItemKto = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemKto == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_kto_blz_separator;
      TextView autocompleteItemKtoBlzSeparator = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemKtoBlzSeparator == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_nonsepa_layout;
      LinearLayout autocompleteItemNonsepaLayout = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemNonsepaLayout == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_sepa_layout;
      LinearLayout autocompleteItemSepaLayout = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemSepaLayout == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_vorlage_layout;
      LinearLayout autocompleteItemVorlageLayout = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemVorlageLayout == null) {
        break missingId;
      }

      id = R.id.autocomplete_item_vzw;
      TextView autocompleteItemVzw = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteItemVzw == null) {
        break missingId;
      }

      // autocomplete_suggestion_layout is searched as a child here, unlike the section-header
      // binding, whose layout field is the root itself.
      id = R.id.autocomplete_suggestion_layout;
      LinearLayout autocompleteSuggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteSuggestionLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve children are found, so a missing
      // child is reported before a wrongly typed root would be.
      return new TransferAutocompleteEmpfaengerItemBinding((RelativeLayout) rootView,
          autocompleteItemBetrag, autocompleteItemBetragVzwSeparator, autocompleteItemBlz,
          autocompleteItemEmpfaenger, autocompleteItemIban, autocompleteItemKto,
          autocompleteItemKtoBlzSeparator, autocompleteItemNonsepaLayout, autocompleteItemSepaLayout,
          autocompleteItemVorlageLayout, autocompleteItemVzw, autocompleteSuggestionLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7533).concat(missingId));
  }
}
