/*
 * Holds a typed reference to the single text view of a sender-account info item, under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which needs exactly
 * one child, tv_legal_disclaimer.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfChooseSenderAccountInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLegalDisclaimer;

  private NbfChooseSenderAccountInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLegalDisclaimer) {
    this.rootView = rootView;
    this.tvLegalDisclaimer = tvLegalDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseSenderAccountInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseSenderAccountInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_choose_sender_account_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseSenderAccountInfoItemBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a failed lookup throws straight away,
    // naming that view's resource.
    int id = R.id.tv_legal_disclaimer;
    TextView tvLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
    if (tvLegalDisclaimer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message is a string-table entry followed by the resource name, raised as an unchecked
      // NullPointerException.
      throw new NullPointerException(StringTable.get(2732).concat(missingId));
    }

    // The cast to ConstraintLayout runs only after the lookup succeeds, so a root of another type
    // fails here with ClassCastException.
    return new NbfChooseSenderAccountInfoItemBinding((ConstraintLayout) rootView, tvLegalDisclaimer);
  }
}
