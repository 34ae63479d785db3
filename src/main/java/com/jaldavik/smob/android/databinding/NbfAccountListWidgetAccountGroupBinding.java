/*
 * Binds the account-group layout to typed fields. Its CardView root holds a header with a title, a
 * toggle and an excluded-balance icon, plus a SaldoView group balance, an indicator View and a
 * nested RecyclerView. inflate creates the tree and passes its root to bind, which resolves seven
 * children by id and then builds the holder in a single constructor call. If any lookup returns
 * null, the holder is never built; bind throws a NullPointerException carrying the missing id's
 * resource name instead. Callers therefore get either every field populated or no binding at all.
 * cvAccountGroupContainer and getRoot return the same CardView.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListWidgetAccountGroupBinding implements ViewBinding {
  /**
   * This field shares its value with cvAccountGroupContainer, since both come from the root passed
   * to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  @NonNull
  public final CardView cvAccountGroupContainer;

  @NonNull
  public final ImageView ivAccountGroupBalanceExcluded;

  @NonNull
  public final ImageView ivAccountGroupToggle;

  @NonNull
  public final RecyclerView rvAccountGroups;

  @NonNull
  public final SaldoView svAccountGroupBalance;

  @NonNull
  public final TextView tvAccountGroupTitle;

  /**
   * This field is a plain View, so bind stores the lookup result without a cast.
   */
  @NonNull
  public final View vNewTurnoverIndicator;

  private NbfAccountListWidgetAccountGroupBinding(@NonNull CardView rootView,
                                                  @NonNull ConstraintLayout clGroupHeader,
                                                  @NonNull CardView cvAccountGroupContainer,
                                                  @NonNull ImageView ivAccountGroupBalanceExcluded,
                                                  @NonNull ImageView ivAccountGroupToggle,
                                                  @NonNull RecyclerView rvAccountGroups,
                                                  @NonNull SaldoView svAccountGroupBalance,
                                                  @NonNull TextView tvAccountGroupTitle,
                                                  @NonNull View vNewTurnoverIndicator) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.cvAccountGroupContainer = cvAccountGroupContainer;
    this.ivAccountGroupBalanceExcluded = ivAccountGroupBalanceExcluded;
    this.ivAccountGroupToggle = ivAccountGroupToggle;
    this.rvAccountGroups = rvAccountGroups;
    this.svAccountGroupBalance = svAccountGroupBalance;
    this.tvAccountGroupTitle = tvAccountGroupTitle;
    this.vNewTurnoverIndicator = vNewTurnoverIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, and the root
    // is what bind must receive. The addView below attaches it instead, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_account_list_widget_account_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id variable is updated before each lookup, so a break leaves it naming the failed child.
    // Only the first missing child in this order is reported.
    missingId: {
      id = R.id.cl_group_header;
      ConstraintLayout clGroupHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root. A root of another type throws a
      // ClassCastException at this cast, before the later lookups run.
      CardView cvAccountGroupContainer = (CardView) rootView;

      id = R.id.iv_account_group_balance_excluded;
      ImageView ivAccountGroupBalanceExcluded = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountGroupBalanceExcluded == null) {
        break missingId;
      }

      id = R.id.iv_account_group_toggle;
      ImageView ivAccountGroupToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountGroupToggle == null) {
        break missingId;
      }

      id = R.id.rv_account_groups;
      RecyclerView rvAccountGroups = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccountGroups == null) {
        break missingId;
      }

      id = R.id.sv_account_group_balance;
      SaldoView svAccountGroupBalance = (SaldoView) ViewBindings.findChildViewById(rootView, id);
      if (svAccountGroupBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_group_title;
      TextView tvAccountGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGroupTitle == null) {
        break missingId;
      }

      id = R.id.v_new_turnover_indicator;
      View vNewTurnoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewTurnoverIndicator == null) {
        break missingId;
      }

      // This is reached only when all seven lookups have found their views.
      return new NbfAccountListWidgetAccountGroupBinding((CardView) rootView, clGroupHeader,
          cvAccountGroupContainer, ivAccountGroupBalanceExcluded, ivAccountGroupToggle,
          rvAccountGroups, svAccountGroupBalance, tvAccountGroupTitle, vNewTurnoverIndicator);
    }
    // This is reached only via a break. The missing id's resource name is appended to a
    // StringTable prefix before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3749).concat(missingId));
  }
}
