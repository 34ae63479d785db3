/*
 * Holds typed references to the views of the sender-account choosing screen: a progress bar, an
 * account list, two text views and a view flipper, under a ConstraintLayout root. The inflate
 * methods build the tree and pass the root to bind. bind finds the five children by id in a fixed
 * order and builds the binding only if all five exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseSenderAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbSenderAccounts;

  @NonNull
  public final RecyclerView rvSenderAccounts;

  @NonNull
  public final TextView tvLegalDisclaimer;

  @NonNull
  public final TextView tvSenderAccountsHeader;

  /**
   * A ViewFlipper shows one child at a time; this binding only exposes it, and does not choose
   * whether the progress bar or the list is showing.
   */
  @NonNull
  public final ViewFlipper vfSenderAccounts;

  private NbfChooseSenderAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbSenderAccounts, @NonNull RecyclerView rvSenderAccounts,
      @NonNull TextView tvLegalDisclaimer, @NonNull TextView tvSenderAccountsHeader,
      @NonNull ViewFlipper vfSenderAccounts) {
    this.rootView = rootView;
    this.pbSenderAccounts = pbSenderAccounts;
    this.rvSenderAccounts = rvSenderAccounts;
    this.tvLegalDisclaimer = tvLegalDisclaimer;
    this.tvSenderAccountsHeader = tvSenderAccountsHeader;
    this.vfSenderAccounts = vfSenderAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseSenderAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseSenderAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater build layout parameters from the
    // parent; attaching, when asked for, is done separately.
    View root = inflater.inflate(R.layout.nbf_choose_sender_account_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseSenderAccountFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each lookup stores its id before checking for null, so after a break, id names the view that
    // was missing. With pb_sender_accounts present and rv_sender_accounts absent, the report names
    // rv_sender_accounts and the later lookups never run.
    missingId: {
      id = R.id.pb_sender_accounts;
      ProgressBar pbSenderAccounts = ViewBindings.findChildViewById(rootView, id);
      if (pbSenderAccounts == null) {
        break missingId;
      }

      id = R.id.rv_sender_accounts;
      RecyclerView rvSenderAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvSenderAccounts == null) {
        break missingId;
      }

      id = R.id.tv_legal_disclaimer;
      TextView tvLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_sender_accounts_header;
      TextView tvSenderAccountsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAccountsHeader == null) {
        break missingId;
      }

      id = R.id.vf_sender_accounts;
      ViewFlipper vfSenderAccounts = ViewBindings.findChildViewById(rootView, id);
      if (vfSenderAccounts == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type fails here
      // with ClassCastException.
      return new NbfChooseSenderAccountFragmentBinding((ConstraintLayout) rootView,
          pbSenderAccounts, rvSenderAccounts, tvLegalDisclaimer, tvSenderAccountsHeader,
          vfSenderAccounts);
    }
    // Turns the numeric id into its full resource name, so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(712).concat(missingId));
  }
}
