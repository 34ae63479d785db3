/*
 * Binds the nbf_choose_internal_receiver_fragment layout, a ConstraintLayout holding a progress
 * bar, a list, two text views and a ViewFlipper, to final fields. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves the five ids in order and builds the binding
 * only when each lookup succeeds, so every public field is set. Any missing child makes bind throw
 * with that child's resource name. It does not return null.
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

public final class NbfChooseInternalReceiverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbRecipientAccounts;

  @NonNull
  public final RecyclerView rvRecipientAccounts;

  @NonNull
  public final TextView tvRecipientAccountsEmpty;

  @NonNull
  public final TextView tvRecipientAccountsTitle;

  /**
   * Only the reference is stored; which child the flipper shows is left to the code using the
   * binding.
   */
  @NonNull
  public final ViewFlipper vfRecipientAccounts;

  /**
   * Only bind calls this, after checking that every argument is non-null; it just stores the
   * references.
   */
  private NbfChooseInternalReceiverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbRecipientAccounts, @NonNull RecyclerView rvRecipientAccounts,
      @NonNull TextView tvRecipientAccountsEmpty, @NonNull TextView tvRecipientAccountsTitle,
      @NonNull ViewFlipper vfRecipientAccounts) {
    this.rootView = rootView;
    this.pbRecipientAccounts = pbRecipientAccounts;
    this.rvRecipientAccounts = rvRecipientAccounts;
    this.tvRecipientAccountsEmpty = tvRecipientAccountsEmpty;
    this.tvRecipientAccountsTitle = tvRecipientAccountsTitle;
    this.vfRecipientAccounts = vfRecipientAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout params that depend on a parent are not
   * applied to the root.
   */
  @NonNull
  public static NbfChooseInternalReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseInternalReceiverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the result is the fragment's own root, which bind needs, while
    // parent still supplies layout params. The following addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_choose_internal_receiver_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's ConstraintLayout root; the cast happens only after all
   * five children are found.
   */
  @NonNull
  public static NbfChooseInternalReceiverFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // A null lookup breaks out of this block with id still set, so only the first missing view in
    // this order (progress bar, list, empty text, title, flipper) is reported. A view of the wrong
    // class under an id fails with ClassCastException.
    missingId: {
      id = R.id.pb_recipient_accounts;
      ProgressBar pbRecipientAccounts = ViewBindings.findChildViewById(rootView, id);
      if (pbRecipientAccounts == null) {
        break missingId;
      }

      id = R.id.rv_recipient_accounts;
      RecyclerView rvRecipientAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipientAccounts == null) {
        break missingId;
      }

      id = R.id.tv_recipient_accounts_empty;
      TextView tvRecipientAccountsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientAccountsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_recipient_accounts_title;
      TextView tvRecipientAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientAccountsTitle == null) {
        break missingId;
      }

      id = R.id.vf_recipient_accounts;
      ViewFlipper vfRecipientAccounts = ViewBindings.findChildViewById(rootView, id);
      if (vfRecipientAccounts == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every child check and then fails at this cast
      // with ClassCastException.
      return new NbfChooseInternalReceiverFragmentBinding((ConstraintLayout) rootView,
          pbRecipientAccounts, rvRecipientAccounts, tvRecipientAccountsEmpty,
          tvRecipientAccountsTitle, vfRecipientAccounts);
    }
    // The failed id becomes its full resource name, such as package:id/vf_recipient_accounts, and
    // is appended to a StringTable message prefix to form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15300).concat(missingId));
  }
}
