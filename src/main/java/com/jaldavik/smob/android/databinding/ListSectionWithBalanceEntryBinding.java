/*
 * Binds the list_section_with_balance_entry layout, whose LinearLayout root holds an expander
 * image, a SaldoViewUpperCase and a title text. Both inflate overloads inflate without attaching,
 * optionally add the result to the parent, and delegate to bind. bind resolves the three children
 * in a fixed order and returns a holder whose final fields never change afterwards.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ListSectionWithBalanceEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listSectionExpander;

  @NonNull
  public final SaldoViewUpperCase listSectionSaldo;

  @NonNull
  public final TextView listSectionTitle;

  private ListSectionWithBalanceEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listSectionExpander, @NonNull SaldoViewUpperCase listSectionSaldo,
      @NonNull TextView listSectionTitle) {
    this.rootView = rootView;
    this.listSectionExpander = listSectionExpander;
    this.listSectionSaldo = listSectionSaldo;
    this.listSectionTitle = listSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionWithBalanceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionWithBalanceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.list_section_with_balance_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionWithBalanceEntryBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // Lookups run expander, saldo, title; if saldo and title are both absent, only the saldo ID is
    // reported, since the first failure breaks out and later lookups never run.
    missingId: {
      id = R.id.list_section_expander;
      ImageView listSectionExpander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionExpander == null) {
        break missingId;
      }

      id = R.id.list_section_saldo;
      // The cast assumes this ID sits on a SaldoViewUpperCase or a subclass; any other view type
      // fails with ClassCastException instead of the missing-ID message.
      SaldoViewUpperCase listSectionSaldo = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (listSectionSaldo == null) {
        break missingId;
      }

      id = R.id.list_section_title;
      TextView listSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listSectionTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, which is what lets the
      // constructor parameters be marked NonNull.
      return new ListSectionWithBalanceEntryBinding((LinearLayout) rootView, listSectionExpander,
          listSectionSaldo, listSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed string-table prefix followed by the full resource name of the first
    // missing ID.
    throw new NullPointerException(StringTable.get(39).concat(missingId));
  }
}
