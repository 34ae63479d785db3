/*
 * Binds the nbf_account_list_widget_total layout, a ConstraintLayout root holding a SaldoView
 * total and three text views. bind treats the root as clTotalContainer, then looks up the
 * SaldoView and the text views by id. If a child is missing, it throws with that child's resource
 * name. The inflate overloads create the view and delegate to bind.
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

public final class NbfAccountListWidgetTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clTotalContainer;

  @NonNull
  public final SaldoView svTotalSaldo;

  @NonNull
  public final TextView totalWithoutBalance;

  @NonNull
  public final TextView tvTotalExcluded;

  @NonNull
  public final TextView tvTotalTitle;

  private NbfAccountListWidgetTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTotalContainer, @NonNull SaldoView svTotalSaldo,
      @NonNull TextView totalWithoutBalance, @NonNull TextView tvTotalExcluded,
      @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.clTotalContainer = clTotalContainer;
    this.svTotalSaldo = svTotalSaldo;
    this.totalWithoutBalance = totalWithoutBalance;
    this.tvTotalExcluded = tvTotalExcluded;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListWidgetTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListWidgetTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root, and it is attached by
    // hand afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_list_widget_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListWidgetTotalBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a non-ConstraintLayout root throws
      // ClassCastException before any lookup runs. Every break below follows an id assignment,
      // which is why reading id after the block compiles. A break placed above the first
      // assignment would not compile.
      ConstraintLayout clTotalContainer = (ConstraintLayout) rootView;

      // findChildViewById returns null when the root is not a ViewGroup, but the cast above has
      // already ruled that out.
      id = R.id.sv_total_saldo;
      SaldoView svTotalSaldo = ViewBindings.findChildViewById(rootView, id);
      if (svTotalSaldo == null) {
        break missingId;
      }

      id = R.id.total_without_balance;
      TextView totalWithoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalWithoutBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_excluded;
      TextView tvTotalExcluded = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExcluded == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      return new NbfAccountListWidgetTotalBinding((ConstraintLayout) rootView, clTotalContainer,
          svTotalSaldo, totalWithoutBalance, tvTotalExcluded, tvTotalTitle);
    }
    // Example: if only tv_total_title is missing, three lookups succeed and id holds
    // R.id.tv_total_title. The thrown message is the StringTable prefix plus that full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6403).concat(missingId));
  }
}
