/*
 * Binds the nbf_recent_turnover_list_item layout: a ConstraintLayout root with a SaldoView balance
 * field and three TextViews for account name, content name and content reference. The inflate
 * overloads produce a root and pass it to bind, and bind can also be called directly on a root
 * inflated elsewhere. Lookups happen once in bind, so afterwards the public fields are plain
 * references.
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

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfRecentTurnoverListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SaldoView svBalance;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentReference;

  private NbfRecentTurnoverListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SaldoView svBalance, @NonNull TextView tvAccountName,
      @NonNull TextView tvContentName, @NonNull TextView tvContentReference) {
    this.rootView = rootView;
    this.svBalance = svBalance;
    this.tvAccountName = tvAccountName;
    this.tvContentName = tvContentName;
    this.tvContentReference = tvContentReference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfRecentTurnoverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfRecentTurnoverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_recent_turnover_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfRecentTurnoverListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.sv_balance;
      SaldoView svBalance = ViewBindings.findChildViewById(rootView, id);
      if (svBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_reference;
      TextView tvContentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReference == null) {
        break missingId;
      }

      return new NbfRecentTurnoverListItemBinding((ConstraintLayout) rootView, svBalance,
          tvAccountName, tvContentName, tvContentReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the StringTable entry and the resource name with no separator added here.
    throw new NullPointerException(StringTable.get(15487).concat(missingId));
  }
}
