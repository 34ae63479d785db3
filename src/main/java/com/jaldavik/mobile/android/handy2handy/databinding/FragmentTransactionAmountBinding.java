/*
 * Holds typed references to the views of the transaction amount screen. These are an amount edit
 * text with a currency label and a description, a next button, and a toolbar inside an app bar
 * with an icon. The two inflate methods inflate the layout and hand its root to bind, which may
 * also be called on a root inflated elsewhere. bind looks up each child by id in turn, stopping at
 * the first one absent and throwing an exception that names it; otherwise it returns a holder
 * whose fields never change. The root must be a ScrollView, exposed both by getRoot and by the
 * keyboard root field.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

/**
 * A view binding for the layout [com.jaldavik.mobile.android.handy2handy.R.layout.fragment_transaction_amount].
 */
public final class FragmentTransactionAmountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout h2hAmountAndCurrencyLayout;

  @NonNull
  public final PrimaryButton h2hButtonAmountNext;

  /**
   * Same object as rootView: bind fills it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ScrollView h2hKeyboardRoot;

  @NonNull
  public final ConstraintLayout h2hLayoutAmount;

  @NonNull
  public final AppCompatEditText h2hTieTransactionAmountEdittext;

  @NonNull
  public final AppBarLayout h2hToolbarContactAppbarLayout;

  @NonNull
  public final ImageView h2hToolbarContactRegisteredIcon;

  @NonNull
  public final TextView h2hTransactionAmountDescription;

  @NonNull
  public final TextView h2hTvAmountCurrency;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after every looked-up view has been checked for null.
   */
  private FragmentTransactionAmountBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout h2hAmountAndCurrencyLayout,
      @NonNull PrimaryButton h2hButtonAmountNext, @NonNull ScrollView h2hKeyboardRoot,
      @NonNull ConstraintLayout h2hLayoutAmount,
      @NonNull AppCompatEditText h2hTieTransactionAmountEdittext,
      @NonNull AppBarLayout h2hToolbarContactAppbarLayout,
      @NonNull ImageView h2hToolbarContactRegisteredIcon,
      @NonNull TextView h2hTransactionAmountDescription, @NonNull TextView h2hTvAmountCurrency,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.h2hAmountAndCurrencyLayout = h2hAmountAndCurrencyLayout;
    this.h2hButtonAmountNext = h2hButtonAmountNext;
    this.h2hKeyboardRoot = h2hKeyboardRoot;
    this.h2hLayoutAmount = h2hLayoutAmount;
    this.h2hTieTransactionAmountEdittext = h2hTieTransactionAmountEdittext;
    this.h2hToolbarContactAppbarLayout = h2hToolbarContactAppbarLayout;
    this.h2hToolbarContactRegisteredIcon = h2hToolbarContactRegisteredIcon;
    this.h2hTransactionAmountDescription = h2hTransactionAmountDescription;
    this.h2hTvAmountCurrency = h2hTvAmountCurrency;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the next step adds
    // the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_transaction_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id in id before searching, so a break out of this labeled block
    // leaves id naming the first missing child.
    missingId: {
      id = R.id.h2h_amount_and_currency_layout;
      ConstraintLayout h2hAmountAndCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hAmountAndCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.h2h_button_amount_next;
      PrimaryButton h2hButtonAmountNext = ViewBindings.findChildViewById(rootView, id);
      if (h2hButtonAmountNext == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so id is not updated and this step cannot break
      // out of the block. A root that is not a ScrollView throws ClassCastException here, before
      // the remaining lookups run.
      ScrollView h2hKeyboardRoot = (ScrollView) rootView;

      id = R.id.h2h_layout_amount;
      ConstraintLayout h2hLayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (h2hLayoutAmount == null) {
        break missingId;
      }

      id = R.id.h2h_tie_transaction_amount_edittext;
      AppCompatEditText h2hTieTransactionAmountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (h2hTieTransactionAmountEdittext == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_appbar_layout;
      AppBarLayout h2hToolbarContactAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactAppbarLayout == null) {
        break missingId;
      }

      id = R.id.h2h_toolbar_contact_registered_icon;
      ImageView h2hToolbarContactRegisteredIcon = ViewBindings.findChildViewById(rootView, id);
      if (h2hToolbarContactRegisteredIcon == null) {
        break missingId;
      }

      id = R.id.h2h_transaction_amount_description;
      TextView h2hTransactionAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (h2hTransactionAmountDescription == null) {
        break missingId;
      }

      id = R.id.h2h_tv_amount_currency;
      TextView h2hTvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (h2hTvAmountCurrency == null) {
        break missingId;
      }

      // This is the last lookup. The holder is built only after it, like the eight others, has
      // returned a non-null view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast yields the same object already stored in h2hKeyboardRoot, so getRoot and
      // that field return one view.
      return new FragmentTransactionAmountBinding((ScrollView) rootView,
          h2hAmountAndCurrencyLayout, h2hButtonAmountNext, h2hKeyboardRoot, h2hLayoutAmount,
          h2hTieTransactionAmountEdittext, h2hToolbarContactAppbarLayout,
          h2hToolbarContactRegisteredIcon, h2hTransactionAmountDescription, h2hTvAmountCurrency,
          toolbar);
    }
    // For example, if the edit text is missing, id still holds
    // R.id.h2h_tie_transaction_amount_edittext, and its full resource name is appended to
    // StringTable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5911).concat(missingId));
  }
}
